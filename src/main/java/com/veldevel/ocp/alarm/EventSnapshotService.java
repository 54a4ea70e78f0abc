/*
 * Declares one query returning the event snapshots for an event type and alarm id.
 */
package com.veldevel.ocp.alarm;

import com.veldevel.ocp.alarm.model.EventSnapshot;
import com.veldevel.ocp.alarm.model.OcpEventType;

import java.util.List;

public interface EventSnapshotService {
    /**
     * query event snapshots
     */
    List<EventSnapshot> getEventSnapshots(OcpEventType eventType, Long alarmId);

}
