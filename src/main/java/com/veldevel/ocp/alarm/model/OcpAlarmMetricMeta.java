/*
 * Holds the metadata of one alarm metric as a bean that Jackson maps by the JSON names on its
 * fields, with accessors, builder and constructors generated by Lombok. Lombok skips any method
 * already written here, so getMetric, equals, hashCode and toString are the hand-written versions.
 * The last three all use the same twelve fields plus the superclass result, and every other field
 * is left out of them. A caller can set metricExpression, and getMetric then derives the metric
 * from it instead of returning the stored value.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.veldevel.ocp.monitor.constants.QueryRouteType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.validation.annotation.Validated;

@Schema(description = "alarm meta info")
@lombok.Data
@lombok.Builder
@lombok.AllArgsConstructor
@lombok.NoArgsConstructor
@Validated
public class OcpAlarmMetricMeta extends OcpBasicTimeInfo {

    @JsonProperty("alarmMetric")
    private String alarmMetric = null;

    @JsonProperty("metaType")
    private OcpAlarmMetricMetaType metaType = null;

    @JsonProperty("metricExpression")
    private String metricExpression = null;

    @JsonProperty("aggregateRules")
    private String aggregateRules;

    /**
     * Reads go through getMetric, which derives the value from metricExpression when one is set, so
     * a value stored here is returned only without an expression.
     */
    @JsonProperty("metric")
    private String metric = null;

    @JsonProperty("windowSizeSeconds")
    private Long windowSizeSeconds = null;

    @JsonProperty("metricInterval")
    private Long metricInterval = null;

    @JsonProperty("metricMetaId")
    private Long metricMetaId = null;

    @JsonProperty("metricClassName")
    private String metricClassName;

    @JsonProperty("metricGroupName")
    private String metricGroupName;

    @JsonProperty("metricName")
    private String metricName;

    @JsonProperty("isBuiltIn")
    private Boolean isBuiltIn = null;

    @JsonProperty("scope")
    private OcpAlarmScope scope = null;

    @JsonProperty("targetLabels")
    private String targetLabels = null;

    @JsonProperty("appType")
    private OcpAppType appType = null;

    @JsonProperty("nameI18n")
    private Map<String, String> nameI18n = null;

    @JsonProperty("name1")
    private String name1 = null;

    @JsonProperty("descriptionI18n")
    private Map<String, String> descriptionI18n = null;

    @JsonProperty("description1")
    private String description1 = null;

    @JsonProperty("unitName")
    private String unitName = null;

    @JsonProperty("unitI18n")
    private Map<String, String> unitI18n = null;

    @JsonProperty("unit")
    private String unit = null;

    @JsonProperty("valueTypical")
    private Double valueTypical = null;

    @JsonProperty("valueMaxLimit")
    private Double valueMaxLimit = null;

    @JsonProperty("valueMinLimit")
    private Double valueMinLimit = null;

    /**
     * Without Builder.Default the builder would ignore the initializer and leave routeType null.
     * With it, an object built by the builder gets ROUTED unless the caller sets another value.
     */
    @lombok.Builder.Default
    @JsonProperty("routeType")
    private QueryRouteType routeType = QueryRouteType.ROUTED;

    @JsonProperty("recommendDetectRuleList")
    private List<OcpAlarmDetectRule> recommendDetectRuleList = null;

    // The metric is the part of the expression before its label selector.
    public String getMetric() {
        // With no expression the stored metric field is returned as it is, so the result can be
        // null.
        if (this.metricExpression == null) {
            return this.metric;
        }
        // Index -1 (no selector) and index 0 (expression starting with "{") both give an empty
        // metric.
        int index = this.metricExpression.indexOf("{");
        if (index <= 0) {
            return "";
        }
        // For example, "cpu_usage{svr_ip=x}" gives "cpu_usage". This getter replaces the generated
        // one.
        return this.metricExpression.substring(0, index);
    }

    /**
     * Equality covers only the twelve fields listed below plus the superclass check. Two metas
     * that differ only in metaType, metric, aggregateRules, metricInterval, metricMetaId, the i18n
     * maps, routeType or recommendDetectRuleList therefore compare equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a plain OcpAlarmMetricMeta, even when every field matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OcpAlarmMetricMeta alarmMetricMeta = (OcpAlarmMetricMeta) o;
        // The superclass check runs last, so it is reached only when all twelve local fields
        // already match.
        return Objects.equals(this.alarmMetric, alarmMetricMeta.alarmMetric)
               && Objects.equals(this.metricExpression, alarmMetricMeta.metricExpression)
               && Objects.equals(this.windowSizeSeconds, alarmMetricMeta.windowSizeSeconds)
               && Objects.equals(this.scope, alarmMetricMeta.scope)
               && Objects.equals(this.targetLabels, alarmMetricMeta.targetLabels)
               && Objects.equals(this.appType, alarmMetricMeta.appType)
               && Objects.equals(this.name1, alarmMetricMeta.name1)
               && Objects.equals(this.description1, alarmMetricMeta.description1)
               && Objects.equals(this.unit, alarmMetricMeta.unit)
               && Objects.equals(this.valueTypical, alarmMetricMeta.valueTypical)
               && Objects.equals(this.valueMaxLimit, alarmMetricMeta.valueMaxLimit)
               && Objects.equals(this.valueMinLimit, alarmMetricMeta.valueMinLimit) && super.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, plus the superclass hash, so equal objects
        // always produce equal hash codes. If a field is added to equals, it must be added here
        // too.
        return Objects.hash(alarmMetric, metricExpression, windowSizeSeconds, scope, targetLabels, appType, name1,
            description1, unit, valueTypical, valueMaxLimit, valueMinLimit, super.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class OcpAlarmMetricMeta {\n");
        // The superclass string is indented like the field values, so each of its lines sits under
        // this class header.
        sb.append("    ").append(toIndentedString(super.toString())).append("\n");
        sb.append("    alarmMetric: ").append(toIndentedString(alarmMetric)).append("\n");
        sb.append("    metricExpression: ").append(toIndentedString(metricExpression)).append("\n");
        sb.append("    windowSizeSeconds: ").append(toIndentedString(windowSizeSeconds)).append("\n");
        sb.append("    scope: ").append(toIndentedString(scope)).append("\n");
        sb.append("    targetLabels: ").append(toIndentedString(targetLabels)).append("\n");
        sb.append("    appType: ").append(toIndentedString(appType)).append("\n");
        sb.append("    name1: ").append(toIndentedString(name1)).append("\n");
        sb.append("    description1: ").append(toIndentedString(description1)).append("\n");
        sb.append("    unit: ").append(toIndentedString(unit)).append("\n");
        sb.append("    valueTypical: ").append(toIndentedString(valueTypical)).append("\n");
        sb.append("    valueMaxLimit: ").append(toIndentedString(valueMaxLimit)).append("\n");
        sb.append("    valueMinLimit: ").append(toIndentedString(valueMinLimit)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Turns null into the text "null" and places four spaces after every line break. For example,
     * "a\nb" becomes "a\n    b", so a multi-line value keeps its later lines aligned under the
     * field name.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
