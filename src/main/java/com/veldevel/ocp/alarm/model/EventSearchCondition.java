/*
 * Bundles optional filter values into one mutable object, built through the generated builder and
 * read through generated getters; it holds no logic of its own.
 */
package com.veldevel.ocp.alarm.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.OffsetDateTime;
import java.util.List;

import lombok.Builder;
import lombok.Data;

/**
 * Fields left unset on the builder stay null, except the primitive flag.
 */
@Data
@Builder
public class EventSearchCondition {
    private OcpAppType appType;
    private OcpAlarmScope scope;
    private List<String> alarmTargets;
    private List<QueryAlarmTarget> queryAlarmTargets;
    private String alarmType;
    private List<String> alarmTypes;
    private List<Integer> levels;
    private List<Long> alarmGroupIds;
    private List<OcpAlarmStatus> statuses;
    private OffsetDateTime activeAtStart;
    private OffsetDateTime activeAtEnd;
    private OffsetDateTime afterGmtModified;
    private String keyword;
    /**
     * Primitive, so it defaults to false rather than null when the builder omits it.
     */
    private boolean needStatistic;
    private OcpBuildInLabels labels;
    @Schema(description = "告警对象 json 格式")
    private String targetJson;
    private List<String> readableClusterNames;
    private List<String> alarmTargetList;
    private String obClusterName;
    private Long obClusterId;
    private List<String> readableBackupClusterNames;
}
