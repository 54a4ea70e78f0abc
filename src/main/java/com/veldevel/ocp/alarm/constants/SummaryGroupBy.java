/*
 * Two summary grouping choices, each carrying a private string without accessor.
 */
package com.veldevel.ocp.alarm.constants;

public enum SummaryGroupBy {

    LEVEL("Level"),

    SCOPE("Scope");

    private String value;

    SummaryGroupBy(String value) {
        this.value = value;
    }
}
