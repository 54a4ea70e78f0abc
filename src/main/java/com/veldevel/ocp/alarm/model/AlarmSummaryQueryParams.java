/*
 * Request filters for an alarm summary query: a time window, application type, alarm statuses,
 * alarm scope and cluster or tenant identifiers. Lombok supplies accessors, a builder and
 * constructors, and each @JsonProperty pins the JSON key to the field name.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.OffsetDateTime;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.validation.annotation.Validated;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Schema(description = "告警统计查询参数")
@Validated
public class AlarmSummaryQueryParams {

    /**
     * OffsetDateTime keeps the sender's UTC offset, so each window bound is a fixed instant.
     */
    @Schema(description = "开始时间")
    @JsonProperty("startTime")
    private OffsetDateTime startTime;

    @Schema(description = "结束时间")
    @JsonProperty("endTime")
    private OffsetDateTime endTime;

    @JsonProperty("appType")
    private OcpAppType appType;

    /**
     * Plain strings rather than an enum, so Jackson accepts any status text here.
     */
    @JsonProperty("alarmStatuses")
    private List<String> alarmStatuses;

    @JsonProperty("alarmScope")
    private OcpAlarmScope alarmScope;

    @Schema(description = "OB集群名称")
    @JsonProperty("obClusterName")
    private String obClusterName;

    /**
     * Kept as a String, not a number, so any identifier format passes deserialization.
     */
    @Schema(description = "OB集群ID")
    @JsonProperty("obClusterId")
    private String obClusterId;

    @Schema(description = "OB租户名称")
    @JsonProperty("obTenantName")
    private String obTenantName;

}
