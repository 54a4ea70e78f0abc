/*
 * Which kind of id filterByTargetIds matches: one of three cluster kinds, or hosts.
 */
package com.veldevel.ocp.alarm.model;

public enum ShardingTargetType {
    OB_CLUSTER, OBPROXY_CLUSTER, LOG_SERVICE_CLUSTER, HOST
}
