/*
 * Declares one batch operation for OB cluster alarm summaries. A list of query parameter sets plus
 * one SummaryGroupBy choice yields a map from string keys to summary lists.
 */
package com.veldevel.ocp.alarm;

import com.veldevel.ocp.alarm.constants.SummaryGroupBy;
import com.veldevel.ocp.alarm.model.AlarmSummaryQueryParams;
import com.veldevel.ocp.core.model.alarm.AlarmSummary;

import java.util.List;
import java.util.Map;

public interface AlarmSummaryService {

    /**
     * Statistic and return alarm summaries for OB clusters.
     */
    Map<String, List<AlarmSummary>> batchGetOBClusterAlarmSummaries(List<AlarmSummaryQueryParams> paramsList,
        SummaryGroupBy groupBy);

}
