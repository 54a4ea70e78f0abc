/*
 * Holds a rate limit as a count per hour or per day. Jackson writes and reads the period as its
 * string value.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class RateLimit {
    @JsonProperty("limitCount")
    private Integer limitCount = null;

    @JsonProperty("limitPeriod")
    private LimitPeriodEnum limitPeriod = null;

    public enum LimitPeriodEnum {
        HOUR("HOUR"), DAY("DAY");

        private String value;

        LimitPeriodEnum(String value) {
            this.value = value;
        }

        @Override
        @JsonValue
        public String toString() {
            return String.valueOf(value);
        }

        /**
         * Jackson calls this to read a period. The text must match exactly, case included, so
         * "hour", an unknown string or null all yield null rather than an error.
         */
        @JsonCreator
        public static LimitPeriodEnum fromValue(String text) {
            for (LimitPeriodEnum b : LimitPeriodEnum.values()) {
                if (String.valueOf(b.value).equals(text)) {
                    return b;
                }
            }
            return null;
        }
    }

}
