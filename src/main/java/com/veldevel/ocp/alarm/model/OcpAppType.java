/*
 * Kinds of monitored application that an alarm target belongs to.
 */
package com.veldevel.ocp.alarm.model;

public enum OcpAppType {
    OCEANBASE, OBPROXY, OCP, BINLOG, LOG_SERVICE, OMS, ODP, OBDNS, OBLB, LOG
}
