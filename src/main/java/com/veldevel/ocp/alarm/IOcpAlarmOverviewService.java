package com.veldevel.ocp.alarm;

import com.veldevel.ocp.alarm.model.OcpAlarmOverviewSubTopInfo;
import com.veldevel.ocp.alarm.view.OcpAlarmOverviewConfigView;
import com.veldevel.ocp.alarm.view.OcpAlarmOverviewStatisticView;
import com.veldevel.ocp.alarm.view.OcpAlarmOverviewTopView;

import java.time.OffsetDateTime;
import java.util.List;

/**
 * Top view type and category are plain strings here, unlike AlarmOverviewInnerService, which takes
 * the AlarmOverviewRuleType enum.
 */
public interface IOcpAlarmOverviewService {
    /**
     * get the basic info of alarm overview page between startTime and endTime
     */
    OcpAlarmOverviewStatisticView getAlarmOverviewBasicInfo(OffsetDateTime startTime,
        OffsetDateTime endTime);

    /**
     * get the top view of alarm overview page
     */
    OcpAlarmOverviewTopView getAlarmOverviewTop(String type);

    /**
     * get the top view of alarm overview page with divide type
     */
    OcpAlarmOverviewTopView getAlarmOverviewTopDivide(String type, String category);

    /**
     * get alarm overview configuration
     */
    OcpAlarmOverviewConfigView getAlarmOverviewConfig();

    /**
     * get the active alarms of each alarm scope
     */
    List<OcpAlarmOverviewSubTopInfo> getAlarmOverviewActiveInfo();

}
