/*
 * Five alarm severities, each with a number from 1 (Down) to 5 (Info) and a display name.
 * fromLevel looks a severity up by number and fromValue by name or number; both return null when
 * nothing matches.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum AlarmLevel {
    DOWN(1, "Down"),
    CRITICAL(2, "Critical"),
    ALERT(3, "Alert"),
    CAUTION(4, "Caution"),
    INFO(5, "Info");

    private Integer level;
    private String value;

    AlarmLevel(int level, String value) {
        this.level = level;
        this.value = value;
    }

    /**
     * JSON writes the display value, for example "Down"; reading goes through fromValue, which also
     * takes the number.
     */
    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * The lookup uses equals, so a null argument matches no constant and returns null.
     */
    public static AlarmLevel fromLevel(Integer level) {
        for (AlarmLevel b : values()) {
            if (b.level.equals(level)) {
                return b;
            }
        }
        return null;
    }

    @JsonCreator
    public static AlarmLevel fromValue(String text) {
        for (AlarmLevel b : values()) {
            // Either form matches, so "Critical" and "2" both give CRITICAL; the name comparison
            // is case-sensitive.
            if (b.value.equals(text) || String.valueOf(b.level).equals(text)) {
                return b;
            }
        }
        return null;
    }
}
