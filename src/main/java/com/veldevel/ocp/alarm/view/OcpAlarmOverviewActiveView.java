/*
 * Response model for the active-alarm overview that holds a list of sub-top entries, with
 * Lombok-generated accessors and constructors.
 */
package com.veldevel.ocp.alarm.view;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.veldevel.ocp.alarm.model.OcpAlarmOverviewSubTopInfo;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Schema(description = "活跃告警View")
public class OcpAlarmOverviewActiveView {

    /**
     * When contents is null, Jackson omits the field from the JSON instead of writing null.
     */
    @Schema(description = "数据列表 主要是用level和count")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private List<OcpAlarmOverviewSubTopInfo> contents;


}
