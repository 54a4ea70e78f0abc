/*
 * Jackson-mapped data holder for a log alarm, made of a metric, log levels, and include and
 * exclude keyword groups that reuse the entity's Keywords type.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veldevel.ocp.core.model.alarm.LogAlarmEntity;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
public class LogAlarm {

    @JsonProperty("metric")
    String metric;

    @JsonProperty("logLevels")
    List<String> logLevels;

    @JsonProperty("includeKeywords")
    private LogAlarmEntity.Keywords includeKeywords;

    @JsonProperty("excludeKeywords")
    private LogAlarmEntity.Keywords excludeKeywords;

    /**
     * The generated builder mirrors exactly these four parameters.
     */
    @Builder
    public LogAlarm(String metric, List<String> logLevels, LogAlarmEntity.Keywords includeKeywords,
        LogAlarmEntity.Keywords excludeKeywords) {
        this.metric = metric;
        this.logLevels = logLevels;
        this.includeKeywords = includeKeywords;
        this.excludeKeywords = excludeKeywords;
    }

    public LogAlarm() {

    }

}
