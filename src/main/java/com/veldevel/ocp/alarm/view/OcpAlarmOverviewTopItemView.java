/*
 * One ranked entry in the alarm top view: a title, its count, and a second-level list of
 * OcpAlarmOverviewSubTopInfo entries. Lombok supplies accessors, constructors and a builder.
 */
package com.veldevel.ocp.alarm.view;

import com.veldevel.ocp.alarm.model.OcpAlarmOverviewSubTopInfo;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Schema(description = "子项")
public class OcpAlarmOverviewTopItemView {
    @Schema(description = "标题")
    private String title;

    @Schema(description = "个数")
    private long count;

    @Schema(description = "第二层列表")
    private List<OcpAlarmOverviewSubTopInfo> extraList;
}
