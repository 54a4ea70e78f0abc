package com.veldevel.ocp.monitor.model;

/**
 * Named only as a type in this module; the hosting server fills it.
 */
public class CheckMetricItemRelationResult {

    public static class RelatedAlarm {
    }
}
