/*
 * Lists how far an alarm may be edited, from fully editable to neither expression nor duration
 * editable, each with a numeric value and a description.
 */
package com.veldevel.ocp.alarm.enums;

public enum AlarmModifyMarkType {
    ALL(0, "可以修改"),
    EXPRESSION_NOT(1, "不可以修改表达式"),
    EXPRESSION_AND_DURATION_NOT(2, "不可以修改表达式和持续时长"),;

    private final int value;

    private final String desc;

    AlarmModifyMarkType(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public int getValue() {
        return value;
    }
}
