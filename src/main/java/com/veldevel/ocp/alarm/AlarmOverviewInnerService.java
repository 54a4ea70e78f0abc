/*
 * Declares two alarm-overview operations: a no-argument refresh of alarm events into self metrics,
 * and top-data generation for a rule type, an optional cluster id and a time window.
 */
package com.veldevel.ocp.alarm;

import com.veldevel.ocp.alarm.enums.AlarmOverviewRuleType;

import java.time.OffsetDateTime;

import javax.annotation.Nullable;

public interface AlarmOverviewInnerService {
    void refreshAlarmEventToSelfMetric();

    /**
     * generate the top data in alarm overview page
     */
    void processTopData(AlarmOverviewRuleType ruleType, @Nullable Long requestObClusterId,
        OffsetDateTime startTime, OffsetDateTime endTime);

}
