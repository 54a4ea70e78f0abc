/*
 * Message template formats keyed by their display text, which Jackson uses both to write the enum
 * and to read it back.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum ChannelMessageTemplateType {
    MARKDOWN("Markdown"),
    JSON("Json"),
    UNKNOWN("Unknown");

    private String value;

    ChannelMessageTemplateType(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(this.value);
    }

    /**
     * Matches the display text exactly and case-sensitively; anything else, including null or
     * "markdown", yields UNKNOWN rather than an error.
     */
    @JsonCreator
    public static ChannelMessageTemplateType fromValue(String text) {
        for (ChannelMessageTemplateType b : ChannelMessageTemplateType.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        return UNKNOWN;
    }

}
