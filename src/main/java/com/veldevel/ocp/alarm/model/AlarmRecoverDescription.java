/*
 * Lombok data classes carrying the details of a recovered alarm: its name and a list of metrics,
 * each with a numeric value and a display string. Lombok generates accessors, builders and both
 * constructors, and @Schema documents the fields for OpenAPI.
 */
package com.veldevel.ocp.alarm.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Schema(description = "告警恢复详情")
public class AlarmRecoverDescription {

    @Schema(description = "告警名称")
    private String alarmName;

    @Schema(description = "监控指标")
    private List<AlarmRecoverMetric> metricList;

    /**
     * Nested static type, so each metric is built on its own through AlarmRecoverMetric.builder().
     */
    @Data
    @Builder
    @AllArgsConstructor
    @NoArgsConstructor
    @Schema(description = "告警恢复监控指标")
    public static class AlarmRecoverMetric {

        @Schema(description = "监控指标")
        private String metric;

        @Schema(description = "监控指标名称")
        private String metricName;

        @Schema(description = "监控指标数值")
        private Double metricValue;

        /**
         * Set independently of metricValue; nothing here derives one from the other.
         */
        @Schema(description = "展示监控值")
        private String displayValue;

    }

}
