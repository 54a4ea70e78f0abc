/*
 * Seven alarm states; tests treat INACTIVE, EXPIRED and RESOLVED as terminated.
 */
package com.veldevel.ocp.alarm.model;

public enum OcpAlarmStatus {
    ACTIVE, SILENCED, DISABLED, INHIBITED, INACTIVE, EXPIRED, RESOLVED
}
