/*
 * Carries the two top-N limits for the alarm overview, built through the Lombok builder or either
 * constructor.
 */
package com.veldevel.ocp.alarm.view;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Schema(description = "top配置信息")
public class OcpAlarmOverviewConfigView {

    @Schema(description = "展示topN数据 比如:top10")
    private long topCount;

    /**
     * This is a separate limit for the second display level, independent of topCount.
     */
    @Schema(description = "第二层展示count top3规则")
    private long subTopCount;


}
