package com.veldevel.ocp.alarm;

import com.veldevel.ocp.monitor.model.CheckMetricItemRelationResult;

import java.util.List;

/**
 * Results are RelatedAlarm entries of CheckMetricItemRelationResult, so they plug straight into
 * that result model.
 */
public interface IOcpAlarmDetectRuleService {

    /**
     * Get alarms related to the metric
     *
     * @param metricName metric name to search
     * @return a list of related alarms
     */
    List<CheckMetricItemRelationResult.RelatedAlarm> queryRelatedAlarmRulesByMetric(String metricName);
}
