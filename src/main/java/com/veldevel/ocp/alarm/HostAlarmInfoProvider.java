/*
 * Functional interface whose single method supplies a list of alarm hosts.
 */
package com.veldevel.ocp.alarm;

import com.veldevel.ocp.alarm.model.AlarmHost;

import java.util.List;

@FunctionalInterface
public interface HostAlarmInfoProvider {

    List<AlarmHost> hosts();

}
