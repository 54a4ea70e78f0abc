/*
 * Holds one alarm detection rule as a Jackson-mapped bean, with Lombok supplying accessors,
 * constructors and a builder. Rules sort by level, and two rules count as equal when their trigger
 * settings match. The comma-separated metric string is also offered as a trimmed list.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@lombok.Data
@Builder
public class OcpAlarmDetectRule implements Comparable<OcpAlarmDetectRule> {

    @JsonProperty("id")
    private Long id;

    @JsonProperty("alarmType")
    private String alarmType;

    @JsonProperty("alarmTemplateId")
    private Long alarmTemplateId;

    @JsonProperty("expressionType")
    private ExpressionType expressionType;

    @Schema(required = true, description = "告警项触发条件表达式")
    @JsonProperty("expression")
    private String expression;

    @JsonProperty("alarmExpression")
    private AlarmExpression alarmExpression;

    @JsonProperty("logAlarm")
    private LogAlarm logAlarm;

    private String alarmMetric;

    @Schema(required = true, description = "告警等级")
    @JsonProperty("level")
    private Integer level;

    @JsonProperty("durationSeconds")
    private Integer durationSeconds;

    @JsonProperty("evaluationIntervalSeconds")
    private Integer evaluationIntervalSeconds;

    @JsonProperty("resolveTimeoutSeconds")
    private Integer resolveTimeoutSeconds;

    @JsonProperty("isDefault")
    private Boolean isDefault;

    @JsonProperty("createTime")
    private OffsetDateTime createTime;

    @JsonProperty("updateTime")
    private OffsetDateTime updateTime;

    @JsonProperty("modifyMark")
    private Integer modifyMark;

    /**
     * Kept out of JSON, so it must be set in code.
     */
    @JsonIgnore
    private List<AlarmTarget> alarmTargets;

    @JsonIgnore
    public List<String> getAlarmMetrics() {
        // Splits on commas and trims each part, so "cpu, mem" gives ["cpu", "mem"]; alarmMetric
        // must be non-null.
        return Arrays.asList(alarmMetric.split(",")).stream().map(String::trim).collect(Collectors.toList());
    }

    @Override
    public int compareTo(OcpAlarmDetectRule detectRule) {
        // Sorts in ascending level order; both levels must be non-null.
        return this.level.compareTo(detectRule.getLevel());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OcpAlarmDetectRule detectRule = (OcpAlarmDetectRule) o;
        // Compares only the trigger settings, so rules with different ids, types or timestamps can
        // still be equal.
        return Objects.equals(this.expression, detectRule.getExpression())
                && Objects.equals(this.level, detectRule.getLevel())
                && Objects.equals(this.durationSeconds, detectRule.getDurationSeconds())
                && Objects.equals(this.resolveTimeoutSeconds, detectRule.getResolveTimeoutSeconds())
                && Objects.equals(this.evaluationIntervalSeconds, detectRule.getEvaluationIntervalSeconds());
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields that equals checks, so equal rules always get equal
        // hashes.
        return Objects.hash(expression, level);
    }
}
