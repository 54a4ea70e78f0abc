/*
 * Declares one operation that saves a list of SQL aggregate data records together.
 */
package com.veldevel.ocp.alarm;

import com.veldevel.ocp.alarm.model.SqlAggregateData;

import java.util.List;

public interface ISqlAggregateDataService {

    void batchSave(List<SqlAggregateData> sqlAggregateDataList);

}
