package com.veldevel.ocp.alarm;

import com.veldevel.ocp.alarm.model.EventSnapshotInfo;
import com.veldevel.ocp.alarm.model.OcpAlarm;
import com.veldevel.ocp.alarm.model.OcpEventType;

/**
 * Event snapshots are keyed by event id, not alarm id. isAlarmNeedCollectSnapshot returns a boxed
 * Boolean, so it can be null.
 */
public interface OcpAlarmSnapshotService {

    /**
     * get alarm event snapshot data if exists
     *
     * @param eventType event type
     * @param eventId event id (not alarm id)
     * @param dimension snapshot dimension
     */
    EventSnapshotInfo getEventSnapshotInfo(OcpEventType eventType, Long eventId, String dimension);

    /**
     * get alarm type snapshot item count within the given hours
     *
     * @param alarmType alarm type
     * @param hour hours
     */
    Long getAlarmTypeSnapshotCount(String alarmType, int hour);

    /**
     * judge if this alarm needs to be collected
     *
     * @return true if this alarm needs to be collected
     */
    Boolean isAlarmNeedCollectSnapshot(OcpAlarm ocpAlarm);

}
