/*
 * Describes which alarms a subscription selects: by alarm group ids or alarm template ids, by a
 * subscription type, by a subscribe-all flag, or by listed alarm targets. Lombok @Data, @Builder
 * and both constructors generate its accessors, equality, text form and builder, while the nested
 * enum maps its JSON strings.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.Valid;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 订阅条件
 */
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Data
@Schema(description = "订阅条件")
public class OcpSubscriptionCondition {

    /**
     * 需要订阅的 Group 的 id
     */
    @JsonProperty("alarmGroupIds")
    @Valid
    private List<Long> alarmGroupIds = null;

    /**
     * 需要订阅的 Template 的 id
     */
    @JsonProperty("alarmTemplateIds")
    @Valid
    private List<Long> alarmTemplateIds = null;

    /**
     * Read and written as the enum's label, Group or Template, rather than the constant name.
     */
    @JsonProperty("subscriptionType")
    private SubscriptionType subscriptionType;

    /**
     * 是否订阅全部
     */
    @JsonProperty("subscribeAll")
    private boolean subscribeAll;

    @JsonProperty("alarmTargets")
    private List<AlarmTarget> alarmTargets;

    /**
     * 订阅类别
     */
    public enum SubscriptionType {
        GROUP("Group"),

        TEMPLATE("Template");

        private String value;

        SubscriptionType(String v) {
            value = v;
        }

        @Override
        @JsonValue
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Jackson calls this to read the value: it scans the constants and compares text exactly
         * with each label, so "Group" maps to GROUP, while "group" or an unknown string yields
         * null instead of an error.
         */
        @JsonCreator
        public static SubscriptionType fromValue(String text) {
            for (SubscriptionType b : SubscriptionType.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }
    }

}
