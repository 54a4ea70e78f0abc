/*
 * Pairs the overview statistics with a metric name in one response object; Lombok supplies
 * accessors and constructors.
 */
package com.veldevel.ocp.alarm.view;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Schema(description = "概览-基础数据View")
public class OcpAlarmOverviewInfoView {

    /**
     * This stays null after the no-arguments constructor until it is set.
     */
    @Schema(description = "统计信息")
    private OcpAlarmOverviewStatisticView statisticInfo;

    @Schema(description = "指标")
    private String monitorMetric;
}
