/*
 * Holds a log alarm filter's settings as a mutable Lombok bean with a builder: log levels, include
 * and exclude keywords with their relations, a metric threshold expression, timing values and
 * targets.
 */
package com.veldevel.ocp.alarm.model;

import com.veldevel.ocp.core.model.alarm.LogKeywordRelation;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class LogAlarmFilter {

    private String alarmType;

    private Long alarmTemplateId;

    private Expression expression;

    private ExpressionType expressionType;

    private List<String> logLevels;

    private List<String> includeKeywords;

    private LogKeywordRelation includeKeywordsRelation;

    private List<String> excludeKeywords;

    private LogKeywordRelation excludeKeywordsRelation;

    /**
     * Boxed numbers can stay null when unset, which a primitive zero could not show.
     */
    private Integer level;

    private Integer durationSeconds;

    private Integer evaluationIntervalSeconds;

    private Integer resolvedTimeoutSeconds;

    private List<AlarmTarget> alarmTargets;

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Expression {

        private String metric;

        private String op;

        private Double threshold;
    }
}
