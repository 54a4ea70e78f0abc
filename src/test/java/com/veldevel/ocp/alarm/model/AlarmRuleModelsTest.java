/*
 * Covers alarm expression trees, how detect rules split their metric list, sort and compare, the
 * default rule list of a scope rule, and the metric name a metric meta derives from its
 * expression. The helper methods build leaf and group expressions, and rules that differ only in
 * id, alarm type and level, so each assertion varies a single thing.
 */
package com.veldevel.ocp.alarm.model;

import com.veldevel.ocp.common.json.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AlarmRuleModelsTest {

    private static AlarmExpression leaf(String expression) {
        AlarmExpression leaf = new AlarmExpression();
        leaf.setExpression(expression);
        return leaf;
    }

    private static AlarmExpression group(String relation, AlarmExpression... children) {
        AlarmExpression group = new AlarmExpression();
        group.setRelation(relation);
        group.setChildren(List.of(children));
        return group;
    }

    /**
     * Every other setting is fixed, so two rules built here can differ only in id, alarmType and
     * level.
     */
    private static OcpAlarmDetectRule rule(long id, String alarmType, int level) {
        return OcpAlarmDetectRule.builder().id(id).alarmType(alarmType).expression("a > 1").level(level)
            .durationSeconds(60).evaluationIntervalSeconds(30).resolveTimeoutSeconds(300).build();
    }

    @Test
    void expressionTreeBracketsNestedOr() {
        AlarmExpression or = group("or", leaf("b < 2"), leaf("a = 3"));
        // The empty third leaf is left out of the text. The nested or group is bracketed inside
        // the and group, but rendered on its own it has no brackets.
        AlarmExpression root = group("and", leaf("a > 1"), or, leaf(""));
        assertEquals("a > 1 and (b < 2 or a = 3)", AlarmExpression.expr(root, 1));
        assertEquals("b < 2 or a = 3", AlarmExpression.expr(or, 1));
        // A leaf with a null expression renders as null, not as an empty string.
        assertNull(AlarmExpression.expr(leaf(null), 1));
        // "a" occurs in two leaves but is listed once, and metrics come in first-seen order.
        assertEquals(List.of("a", "b"), AlarmExpression.getAllMetric(root));
    }

    @Test
    void detectRulesSplitMetricsSortByLevelAndCompareSettings() {
        // The comma-separated metric string is split and each part trimmed.
        assertEquals(List.of("a", "b"), OcpAlarmDetectRule.builder().alarmMetric("a, b").build().getAlarmMetrics());

        List<OcpAlarmDetectRule> rules = new ArrayList<>(List.of(rule(1, "x", 3), rule(2, "x", 1), rule(3, "x", 2)));
        // Natural ordering is by level, ascending.
        Collections.sort(rules);
        assertEquals(List.of(1, 2, 3), rules.stream().map(OcpAlarmDetectRule::getLevel).toList());

        // Equality and hash code ignore id and alarmType, so rules 1/x and 2/y at the same level
        // are equal, while durationSeconds takes part.
        assertEquals(rule(1, "x", 3), rule(2, "y", 3));
        assertEquals(rule(1, "x", 3).hashCode(), rule(2, "y", 3).hashCode());
        OcpAlarmDetectRule longer = rule(1, "x", 3);
        longer.setDurationSeconds(120);
        assertNotEquals(rule(1, "x", 3), longer);

        // A rule list that was never set reads as an empty list, not null.
        assertEquals(List.of(), new ScopeAlarmRule().getAlarmDetectRules());
        assertEquals(rules, ScopeAlarmRule.builder().alarmDetectRules(rules).build().getAlarmDetectRules());
    }

    @Test
    void metricMetaMetricIsTheExpressionBeforeItsSelector() {
        // When an expression is set, the metric is the text before "{": "cpu_usage{svr_ip=x}"
        // gives "cpu_usage" even though metric is "m". An expression with no selector, or one
        // starting with "{", gives "".
        OcpAlarmMetricMeta meta = OcpAlarmMetricMeta.builder().metricExpression("cpu_usage{svr_ip=x}").metric("m").build();
        assertEquals("cpu_usage", meta.getMetric());
        meta.setMetricExpression("cpu_usage");
        assertEquals("", meta.getMetric());
        meta.setMetricExpression("{svr_ip=x}");
        assertEquals("", meta.getMetric());
        // Without an expression the metric field itself is returned, and it is still written to
        // JSON.
        OcpAlarmMetricMeta withoutExpression = OcpAlarmMetricMeta.builder().metric("m").build();
        assertEquals("m", withoutExpression.getMetric());
        assertTrue(JsonUtils.toJsonString(withoutExpression).contains("\"metric\":\"m\""));
    }
}
