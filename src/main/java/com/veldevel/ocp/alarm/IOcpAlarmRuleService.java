package com.veldevel.ocp.alarm;

import com.veldevel.ocp.alarm.model.LogAlarmFilter;
import com.veldevel.ocp.alarm.model.OcpAlarmRule;

import java.util.List;

public interface IOcpAlarmRuleService {

    /**
     * Log filters are selected per host, keyed by its IP string.
     */
    List<LogAlarmFilter> getLogFiltersByIP(String ip);

    /**
     * query Alarm Rule by alarmType
     */
    OcpAlarmRule getByAlarmType(String alarmType);

    /**
     * delete alarm rules by alarm type
     */
    void delete(List<String> alarmTypeList);

    /**
     * Lists filter labels for several alarm types in one call, as delete does.
     */
    List<String> listFilterLabels(List<String> alarmTypeList);

}
