/*
 * Declares alarm search operations: time-based and id-based list queries, paged active and history
 * searches driven by EventSearchCondition, per-alarm-type statistics, and filtering of an alarm
 * list the caller already holds by the same condition type.
 */
package com.veldevel.ocp.alarm;

import com.veldevel.ocp.alarm.model.AlarmTypeStatics;
import com.veldevel.ocp.alarm.model.EventSearchCondition;
import com.veldevel.ocp.alarm.model.OcpAlarm;
import com.veldevel.ocp.alarm.model.OcpAlarmScope;
import com.veldevel.ocp.alarm.model.OcpAlarms;
import com.veldevel.ocp.alarm.model.OcpAppType;

import java.time.OffsetDateTime;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface IOcpAlarmSearchService {

    /**
     * 查询目标在指定时间之后的活跃告警列表
     */
    OcpAlarms searchActiveAlarms(OffsetDateTime lastEventTime, Integer limit);

    /**
     * 分页查询活跃告警
     */
    Page<OcpAlarm> searchActivedAlarms(EventSearchCondition eventSearchCondition, Pageable pageable);

    /**
     * 分页查询历史告警
     */
    Page<OcpAlarm> searchHistoryAlarms(EventSearchCondition eventSearchCondition, Pageable pageable);

    /**
     * The start time arrives as a String and the window as a count of minutes, so the caller
     * passes text rather than an OffsetDateTime.
     */
    List<AlarmTypeStatics> alarmHistoryStaticsByAlarmType(OcpAppType ocpAppType, OcpAlarmScope alarmScope,
        String startDateTime, Long durationMinutes);

    List<AlarmTypeStatics> alarmStaticsByAlarmType(OcpAppType ocpAppType, OcpAlarmScope alarmScope, String startDateTime,
        Long durationMinutes);

    /**
     * 按条件查询 afterId 之后的告警列表
     */
    OcpAlarms search(Integer afterId, Integer limit, EventSearchCondition eventSearchCondition);

    /**
     * Works on the given list rather than a query, applying the same condition type that the paged
     * searches take.
     */
    List<OcpAlarm> filterByCondition(List<OcpAlarm> alarms, EventSearchCondition eventSearchCondition);

}
