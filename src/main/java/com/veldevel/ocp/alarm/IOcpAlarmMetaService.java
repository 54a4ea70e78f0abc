package com.veldevel.ocp.alarm;

import com.veldevel.ocp.alarm.model.OcpAlarmMetricMeta;
import com.veldevel.ocp.alarm.model.OcpNewAlarmMetric;

import java.util.List;

/**
 * One metric name may map to several metas, so lookup returns a list and deletion returns an int
 * count.
 */
public interface IOcpAlarmMetaService {
    /**
     * create alarm metric meta
     */
    OcpAlarmMetricMeta createAlarmMetric(OcpNewAlarmMetric newOcpAlarmInnerMetric);

    /**
     * find ocp metric by metricName
     */
    List<OcpAlarmMetricMeta> findByMetricName(String metricName);

    /**
     * delete ocp metric by metric name
     */
    int deleteByMetricName(String metricName);

}
