/*
 * Declares registration of HostAlarmInfoProvider instances, each supplying alarm host lists.
 */
package com.veldevel.ocp.alarm;

public interface IHostAlarmWrapperService {

    void addHostAlarmInfoProvider(HostAlarmInfoProvider hostAlarmInfoProvider);

}
