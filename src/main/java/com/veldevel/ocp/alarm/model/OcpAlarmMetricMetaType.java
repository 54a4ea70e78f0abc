package com.veldevel.ocp.alarm.model;

/**
 * Named by the models; no constant is used in this module.
 */
public enum OcpAlarmMetricMetaType {
}
