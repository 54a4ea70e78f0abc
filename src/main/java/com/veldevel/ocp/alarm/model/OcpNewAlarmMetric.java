/*
 * Request body for creating an alarm metric: a metric metadata ID, an application type and a
 * scope. Each is marked @NotNull, so bean validation rejects a body that lacks any of them. Lombok
 * supplies accessors, a builder and both constructors.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.validation.annotation.Validated;

/**
 * 新建告警指标
 */
@Schema(description = "新建告警指标")
@Validated
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OcpNewAlarmMetric {

    @JsonProperty("metricMetaId")
    @NotNull
    private Long metricMetaId = null;

    @JsonProperty("appType")
    @NotNull
    private OcpAppType appType = null;

    @JsonProperty("scope")
    @NotNull
    private OcpAlarmScope scope = null;

}
