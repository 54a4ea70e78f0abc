/*
 * Holds the time window of an alarm filter (告警屏蔽时间范围) as a range type plus a list of ranges,
 * mapped to JSON by Jackson; Lombok generates the accessors, builder, equality and toString.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 告警屏蔽时间范围
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@ToString
@Schema(description = "告警屏蔽时间范围")
public class OcpAlarmFilterTimeRanges {

    @JsonProperty("timeRangeType")
    private OcpAlarmTimeRangeType timeRangeType;

    @JsonProperty("timeRanges")
    private List<OcpAlarmTimeRange> timeRanges;
}
