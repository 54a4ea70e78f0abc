/*
 * Jackson- and Lombok-backed value object carrying a metric name, a minimum step and two
 * ampersand-joined label strings; the label strings are stored unsplit, so splitting on '&' is
 * left to their readers.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EventMetric {
    @JsonProperty("metric")
    private String metric;                     // 指标名称
    /**
     * Boxed Long, so a missing key stays null rather than zero.
     */
    @JsonProperty("minStep")
    private Long minStep;                                           //最小持续时间
    /**
     * A value such as env&region names two labels in one string.
     */
    @JsonProperty("labels")
    private String labels;                      //指标标签，格式为key&key1&k2&k3...
    @JsonProperty("groupbyLabels")
    private String groupbyLabels;               //指标groupby，格式为 key&key1...
}
