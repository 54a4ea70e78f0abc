/*
 * Names the grouping used by the alarm overview, each with a numeric value and a description equal
 * to its constant name; UNKNOWN_TYPE is the fallback when a lookup finds no match.
 */
package com.veldevel.ocp.alarm.enums;

import com.veldevel.ocp.common.util.StringUtils;

import java.util.Arrays;

public enum AlarmOverviewRuleType {
    UNKNOWN_TYPE(0, "UNKNOWN_TYPE"),
    ALARM_RULE(1, "ALARM_RULE"),
    ALARM_TARGET(2, "ALARM_TARGET"),
    APPTYPE_AND_SCOPE(3, "APPTYPE_AND_SCOPE");

    private final int value;

    private final String desc;

    AlarmOverviewRuleType(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public int getValue() {
        return value;
    }

    public static boolean isValid(AlarmOverviewRuleType ruleType) {
        return ruleType != null && ruleType != UNKNOWN_TYPE;
    }

    public static boolean isAppTypeAndScope(AlarmOverviewRuleType ruleType) {
        return ruleType == APPTYPE_AND_SCOPE;
    }

    public static boolean isRuleAndTarget(AlarmOverviewRuleType ruleType) {
        // Treats ALARM_RULE and ALARM_TARGET as one case; null and the other constants give false.
        return ruleType == ALARM_RULE || ruleType == ALARM_TARGET;
    }

    public static AlarmOverviewRuleType fromValue(int value) {
        // An unmatched value, e.g. 7, gives UNKNOWN_TYPE rather than null, so callers check the
        // result with isValid.
        return Arrays.stream(values()).filter(x -> x.value == value).findFirst().orElse(UNKNOWN_TYPE);
    }

    public static AlarmOverviewRuleType fromDesc(String desc) {
        // An unknown description, e.g. "FOO", likewise falls back to UNKNOWN_TYPE.
        return Arrays.stream(values()).filter(x -> StringUtils.equals(x.getDesc(), desc)).findFirst().orElse(
            UNKNOWN_TYPE);
    }
}
