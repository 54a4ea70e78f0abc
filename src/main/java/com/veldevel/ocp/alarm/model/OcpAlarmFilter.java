/*
 * Models an alarm filter (告警屏蔽) as a JSON-mapped bean. Jackson reads and writes each field under
 * its @JsonProperty name, and Bean Validation checks the @NotNull and @Valid constraints placed on
 * the getters. Fields can be set through setters, the Lombok builder or all-args constructor, or
 * the fluent methods that return this so calls can chain. The nested status enum is written as its
 * string value and parsed back through fromValue. The hand-written equals, hashCode and toString
 * take precedence over Lombok's and cover only the fields they name.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.validation.annotation.Validated;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Schema(description = "告警屏蔽")
@Validated
public class OcpAlarmFilter extends OcpBasicInfo {

    /**
     * 告警屏蔽状态
     */
    public enum AlarmFilterStatus {
        /**
         * Each constant's JSON form is its value string, which here is the same as the constant
         * name.
         */
        VALID("VALID"),
        EXPIRED("EXPIRED");

        private String value;

        AlarmFilterStatus(String value) {
            this.value = value;
        }

        @Override
        @JsonValue
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Jackson calls this to parse a status. Matching is exact and case-sensitive, so "VALID"
         * gives VALID, while "valid", null or any unknown text gives null instead of an exception.
         */
        @JsonCreator
        public static AlarmFilterStatus fromValue(String text) {
            for (AlarmFilterStatus b : AlarmFilterStatus.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }
    }

    @JsonProperty("id")
    private Long id = null;

    @JsonProperty("description")
    private String description = null;

    @JsonProperty("appType")
    private OcpAppType appType = null;

    @JsonProperty("scope")
    private OcpAlarmScope scope = null;

    @JsonProperty("status")
    private AlarmFilterStatus status = null;

    @JsonProperty("matchConditions")
    @Valid
    private List<OcpMatchCondition> matchConditions = new ArrayList<>();

    @JsonProperty("alarmTargets")
    private List<AlarmTarget> alarmTargets = null;

    @JsonProperty("alarmTypes")
    @Valid
    private List<String> alarmTypes = new ArrayList<>();

    @JsonProperty("alarmLabels")
    private OcpLabels alarmLabels = null;

    @JsonProperty("untilAt")
    private OffsetDateTime untilAt = null;

    /**
     * The explicit getter and setter below take the place of Lombok's; this field is printed by
     * toString but not compared by equals or hashCode.
     */
    @JsonProperty("filterTimeRange")
    @Valid
    private OcpAlarmFilterTimeRanges filterTimeRange = null;

    public OcpAlarmFilterTimeRanges getFilterTimeRange() {
        return filterTimeRange;
    }

    public void setFilterTimeRange(OcpAlarmFilterTimeRanges filterTimeRange) {
        this.filterTimeRange = filterTimeRange;
    }

    /**
     * Fluent form of setId that returns this, e.g. new OcpAlarmFilter().id(1L).description("d")
     * sets both fields on one object.
     */
    public OcpAlarmFilter id(Long id) {
        this.id = id;
        return this;
    }

    /**
     * 告警屏蔽id
     *
     * @return id
     **/
    @Schema(accessMode = Schema.AccessMode.READ_ONLY, description = "告警屏蔽id")
    public Long getId() {
        // Marked read-only in the schema, so OpenAPI docs present id as response output rather
        // than request input.
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public OcpAlarmFilter description(String description) {
        this.description = description;
        return this;
    }

    /**
     * 告警屏蔽描述
     *
     * @return description
     **/
    @Schema(description = "告警屏蔽描述")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public OcpAlarmFilter appType(OcpAppType appType) {
        this.appType = appType;
        return this;
    }

    /**
     * Get appType
     *
     * @return appType
     **/
    @Schema(required = true, description = "")
    @NotNull

    @Valid
    public OcpAppType getAppType() {
        // @NotNull rejects a missing appType, and @Valid cascades validation into the OcpAppType's
        // own constraints.
        return appType;
    }

    public void setAppType(OcpAppType appType) {
        this.appType = appType;
    }

    public OcpAlarmFilter scope(OcpAlarmScope scope) {
        this.scope = scope;
        return this;
    }

    /**
     * Get scope
     *
     * @return scope
     **/
    @Schema(required = true, description = "")
    @NotNull

    @Valid
    public OcpAlarmScope getScope() {
        return scope;
    }

    public void setScope(OcpAlarmScope scope) {
        this.scope = scope;
    }

    public OcpAlarmFilter matchConditions(List<OcpMatchCondition> matchConditions) {
        this.matchConditions = matchConditions;
        return this;
    }

    /**
     * Appends to the current list, so matchConditions must not be null at this point; a filter
     * from the no-arg constructor starts with an empty list.
     */
    public OcpAlarmFilter addMatchConditionsItem(OcpMatchCondition matchConditionsItem) {
        this.matchConditions.add(matchConditionsItem);
        return this;
    }

    /**
     * 屏蔽匹配条件列表
     *
     * @return matchConditions
     **/
    @Schema(required = true, description = "屏蔽匹配条件列表")
    @NotNull

    @Valid
    public List<OcpMatchCondition> getMatchConditions() {
        return matchConditions;
    }

    public void setMatchConditions(List<OcpMatchCondition> matchConditions) {
        this.matchConditions = matchConditions;
    }

    public OcpAlarmFilter alarmTypes(List<String> alarmTypes) {
        this.alarmTypes = alarmTypes;
        return this;
    }

    /**
     * Like addMatchConditionsItem, this needs a non-null alarmTypes list to append to.
     */
    public OcpAlarmFilter addAlarmTypesItem(String alarmTypesItem) {
        this.alarmTypes.add(alarmTypesItem);
        return this;
    }

    /**
     * 屏蔽告警类型列表
     *
     * @return alarmTypes
     **/
    @Schema(required = true, description = "屏蔽告警类型列表")
    @NotNull
    public List<String> getAlarmTypes() {
        // @NotNull rejects only a null list; an empty list passes validation.
        return alarmTypes;
    }

    public void setAlarmTypes(List<String> alarmTypes) {
        this.alarmTypes = alarmTypes;
    }

    public OcpAlarmFilter untilAt(OffsetDateTime untilAt) {
        this.untilAt = untilAt;
        return this;
    }

    /**
     * 屏蔽截止时间
     *
     * @return untilAt
     **/
    @Schema(required = true, description = "屏蔽截止时间")
    @NotNull

    @Valid
    public OffsetDateTime getUntilAt() {
        return untilAt;
    }

    public void setUntilAt(OffsetDateTime untilAt) {
        this.untilAt = untilAt;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means an instance of a subclass is never equal to a plain
        // OcpAlarmFilter.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OcpAlarmFilter alarmFilter = (OcpAlarmFilter) o;
        // Compares id, description, appType, scope, matchConditions, alarmTypes, untilAt and the
        // superclass state; status, alarmTargets, alarmLabels and filterTimeRange are ignored, so
        // two filters that differ only in those are equal.
        return Objects.equals(this.id, alarmFilter.id) &&
            Objects.equals(this.description, alarmFilter.description) &&
            Objects.equals(this.appType, alarmFilter.appType) &&
            Objects.equals(this.scope, alarmFilter.scope) &&
            Objects.equals(this.matchConditions, alarmFilter.matchConditions) &&
            Objects.equals(this.alarmTypes, alarmFilter.alarmTypes) &&
            Objects.equals(this.untilAt, alarmFilter.untilAt) &&
            super.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects always have equal hash
        // codes.
        return Objects.hash(id, description, appType, scope, matchConditions, alarmTypes, untilAt, super.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class OcpAlarmFilter {\n");
        // Superclass text comes first and is indented like the nested fields below it.
        sb.append("    ").append(toIndentedString(super.toString())).append("\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    description: ").append(toIndentedString(description)).append("\n");
        sb.append("    appType: ").append(toIndentedString(appType)).append("\n");
        sb.append("    scope: ").append(toIndentedString(scope)).append("\n");
        sb.append("    matchConditions: ").append(toIndentedString(matchConditions)).append("\n");
        sb.append("    alarmTypes: ").append(toIndentedString(alarmTypes)).append("\n");
        sb.append("    untilAt: ").append(toIndentedString(untilAt)).append("\n");
        sb.append("    filterTimeRange: ").append(toIndentedString(filterTimeRange)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // For example "a\nb" becomes "a\n    b", so multi-line output from a nested object lines
        // up under its field label.
        return o.toString().replace("\n", "\n    ");
    }
}
