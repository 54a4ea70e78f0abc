/*
 * Holds the two timing settings for grouping alarms, both in seconds: the wait before the first
 * aggregation and the period between aggregations. Values can be set through the builder, the
 * chaining methods, the plain setters or Jackson property binding, and equals, hashCode and
 * toString all read the same two fields. Neither value is range-checked.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;

import org.springframework.validation.annotation.Validated;

/**
 * 告警聚合规则
 */
@Schema(description = "告警聚合规则, isAggregateEnabled=true 时有效")
@Validated
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OcpAggregationRule {

    /**
     * The defaults of 10 and 300 seconds apply through the no-arg constructor and the builder, so
     * JSON that omits a property keeps its default.
     */
    @Builder.Default
    @JsonProperty("aggregateWaitSeconds")
    private Integer aggregateWaitSeconds = 10;

    @Builder.Default
    @JsonProperty("aggregateIntervalSeconds")
    private Integer aggregateIntervalSeconds = 300;

    /**
     * Chaining form of the setter: it returns this, so calls can be chained, e.g. new
     * OcpAggregationRule().aggregateWaitSeconds(5).aggregateIntervalSeconds(60). Passing null
     * replaces the default of 10.
     */
    public OcpAggregationRule aggregateWaitSeconds(Integer aggregateWaitSeconds) {
        this.aggregateWaitSeconds = aggregateWaitSeconds;
        return this;
    }

    /**
     * 首次聚合等待时间（秒）
     **/
    @Schema(description = "首次聚合等待时间（秒）")
    public Integer getAggregateWaitSeconds() {
        return aggregateWaitSeconds;
    }

    public void setAggregateWaitSeconds(Integer aggregateWaitSeconds) {
        this.aggregateWaitSeconds = aggregateWaitSeconds;
    }

    /**
     * Same chaining pattern as aggregateWaitSeconds; passing null replaces the default of 300.
     */
    public OcpAggregationRule aggregateIntervalSeconds(Integer aggregateIntervalSeconds) {
        this.aggregateIntervalSeconds = aggregateIntervalSeconds;
        return this;
    }

    /**
     * 聚合周期（秒）
     **/
    @Schema(description = "聚合周期（秒）")
    public Integer getAggregateIntervalSeconds() {
        return aggregateIntervalSeconds;
    }

    public void setAggregateIntervalSeconds(Integer aggregateIntervalSeconds) {
        this.aggregateIntervalSeconds = aggregateIntervalSeconds;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // getClass is used rather than instanceof, so a subclass instance never equals a plain
        // rule, even with the same values.
        if (o == null || getClass() != o.getClass())
            return false;
        OcpAggregationRule aggregationRule = (OcpAggregationRule) o;
        // Objects.equals treats two null fields as equal, so two rules whose values were both set
        // to null still match.
        return Objects.equals(this.aggregateWaitSeconds, aggregationRule.aggregateWaitSeconds) &&
                Objects.equals(this.aggregateIntervalSeconds, aggregationRule.aggregateIntervalSeconds);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal rules share a hash code.
        return Objects.hash(aggregateWaitSeconds, aggregateIntervalSeconds);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class OcpAggregationRule {\n");

        sb.append("    aggregateWaitSeconds: ").append(toIndentedString(aggregateWaitSeconds)).append("\n");
        sb.append("    aggregateIntervalSeconds: ").append(toIndentedString(aggregateIntervalSeconds)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        // A null field prints as "null" instead of throwing.
        if (o == null) {
            return "null";
        }
        // Integer strings contain no newlines, so for these two fields the replace leaves the text
        // unchanged.
        return o.toString().replace("\n", "\n    ");
    }
}
