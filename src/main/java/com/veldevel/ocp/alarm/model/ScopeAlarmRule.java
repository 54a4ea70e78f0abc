/*
 * Describes an alarm rule bound to a scope, with its evaluation interval, auto-resolve settings,
 * excluded keywords and detection rules, each mapped to a fixed JSON field name.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veldevel.ocp.core.model.alarm.LogAlarmEntity;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class ScopeAlarmRule {
    @JsonProperty("alarmType")
    private String alarmType;
    @JsonProperty("name")
    private String name;
    @JsonProperty("scope")
    private OcpAlarmScope scope;
    @JsonProperty("evaluationIntervalSeconds")
    private Integer evaluationIntervalSeconds;
    /**
     * As a primitive, this is false when the JSON omits it.
     */
    @JsonProperty("autoResolved")
    private boolean autoResolved;
    @JsonProperty("resolveTimeoutSeconds")
    private Integer resolveTimeoutSeconds;
    @JsonProperty("excludeKeywords")
    private LogAlarmEntity.Keywords excludeKeywords;
    @JsonProperty("alarmDetectRules")
    List<OcpAlarmDetectRule> alarmDetectRules;

    /**
     * Never returns null: when the list is unset, each call returns a new empty list, so anything
     * added to it is not stored in the rule.
     */
    public List<OcpAlarmDetectRule> getAlarmDetectRules() {
        if (null == alarmDetectRules) {
            return new ArrayList<>();
        }
        return alarmDetectRules;
    }
}
