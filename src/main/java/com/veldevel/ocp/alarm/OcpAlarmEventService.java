package com.veldevel.ocp.alarm;

import com.veldevel.ocp.core.metadb.repo.ob.entity.ObClusterOverviewEntity;

import java.util.List;

/**
 * alarm event handle service
 */
public interface OcpAlarmEventService {

    /**
     * Mview refresh delay
     */
    void collectMViewRefreshDelayForAlarm(List<ObClusterOverviewEntity> obOverviewList);

    /**
     * Mview refresh error
     */
    void collectMViewRefreshErrorForAlarm(List<ObClusterOverviewEntity> obOverviewList);

    /**
     * Kill session delay
     */
    void collectSessionKillDelay(List<ObClusterOverviewEntity> obOverviewList);

}
