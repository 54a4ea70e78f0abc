/*
 * Tree of alarm conditions read from JSON, where each node holds either a leaf expression string
 * or children joined by a relation word. expr flattens the tree into one condition string,
 * bracketing nested or-groups. getAllMetric walks the same tree and collects the distinct first
 * tokens of the leaf expressions.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veldevel.ocp.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;

import org.springframework.util.CollectionUtils;

@Data
public class AlarmExpression {

    @JsonProperty("relation")
    String relation;
    @JsonProperty("children")
    List<AlarmExpression> children;
    @JsonProperty("expression")
    String expression;

    /**
     * Callers start at depth 1 for the root. Empty or null leaves are dropped, so a node whose
     * children all yield nothing returns an empty string rather than null.
     */
    public static String expr(AlarmExpression alarmExpression, int depth) {
        if (!CollectionUtils.isEmpty(alarmExpression.children)) {
            List<String> exprs = new ArrayList<>();
            for (AlarmExpression expression : alarmExpression.children) {
                String subExpr = AlarmExpression.expr(expression, depth + 1);
                if (StringUtils.isNotEmpty(subExpr)) {
                    exprs.add(subExpr);
                }
            }
            String relation = alarmExpression.relation == null ? "" : alarmExpression.relation;
            String result = String.join(String.format(" %s ", relation), exprs);
            // Nested or-groups are wrapped to keep their grouping inside the parent's joined
            // string: children a and b with relation or give (a or b) at depth 2, but plain a or b
            // at depth 1.
            if ("or".equals(alarmExpression.relation) && depth > 1 && !exprs.isEmpty()) {
                return String.format("(%s)", result);
            } else if ("or".equals(alarmExpression.relation) && depth == 1) {
                return String.format("%s", result);
            } else {
                return result;
            }
        } else {
            if (StringUtils.isNotEmpty(alarmExpression.expression)) {
                return alarmExpression.expression;
            } else {
                return null;
            }
        }
    }

    private static String getMetric(AlarmExpression alarmExpression) {
        // The metric is the text before the first whitespace, so "cpu_usage > 90" gives cpu_usage.
        return alarmExpression.getExpression().split("\\s")[0];
    }

    public static List<String> getAllMetric(AlarmExpression alarmExpression) {
        List<String> metrics = new ArrayList<>();
        // distinct drops repeated metrics and keeps the order in which they were first found.
        return getAllMetric(alarmExpression, metrics).stream().distinct().collect(Collectors.toList());
    }

    /**
     * A node with its own expression counts as a leaf, and its children are not visited. Results
     * build up in the one shared list.
     */
    private static List<String> getAllMetric(AlarmExpression alarmExpression, List<String> metrics) {
        if (StringUtils.isNotEmpty(alarmExpression.getExpression())) {
            metrics.add(getMetric(alarmExpression));
        } else if (alarmExpression.getChildren() != null) {
            for (AlarmExpression child : alarmExpression.getChildren()) {
                getAllMetric(child, metrics);
            }
        }
        return metrics;
    }

}
