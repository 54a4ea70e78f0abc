/*
 * Lombok-built data holder that pairs an application type and alarm scope with a metric name and
 * the log levels it covers, constructed either empty or through the builder.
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
public class LogAlarmLevel {

    @Schema(description = "应用类型")
    private OcpAppType appType;
    @Schema(description = "告警范围")
    private OcpAlarmScope scope;
    @Schema(description = "指标名称")
    private String metric;
    /**
     * Levels are kept as plain strings, so nothing here checks their names.
     */
    @Schema(description = "日志级别")
    private List<String> logLevels;

}
