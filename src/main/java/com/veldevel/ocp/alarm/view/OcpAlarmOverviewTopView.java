/*
 * Response body for alarm top data, pairing the shared extra info with the ranked items. Unlike
 * the other two views, Lombok adds no builder here.
 */
package com.veldevel.ocp.alarm.view;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Schema(description = "告警TOP数据")
public class OcpAlarmOverviewTopView {
    @Schema(description = "扩展数据")
    private OcpAlarmOverviewTopExtraInfo extraInfo;

    @Schema(description = "子项列表")
    private List<OcpAlarmOverviewTopItemView> contents;
}
