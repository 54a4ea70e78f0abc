package com.veldevel.ocp.core.model.alarm;

/**
 * Named only as a type in this module; the hosting server fills it.
 */
public class LogAlarmEntity {

    public static class Keywords {
    }
}
