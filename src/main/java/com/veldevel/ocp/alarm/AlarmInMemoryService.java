package com.veldevel.ocp.alarm;

import com.veldevel.ocp.alarm.model.OcpAlarm;
import com.veldevel.ocp.alarm.model.OcpNotification;

import java.util.List;

/**
 * Fetching notifications empties the pending list, so a second call returns only notifications
 * added after the first.
 */
public interface AlarmInMemoryService {
    /**
     * create a new alarm
     */
    void createAlarm(OcpAlarm alarm);

    /**
     * get the pending notification list and truncate the list
     */
    List<OcpNotification> getAndTruncateNotificationList();

}
