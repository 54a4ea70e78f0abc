/*
 * Holds a notification channel's two aggregation switches and four template maps, one each for
 * normal, aggregated, recovery and aggregated recovery messages.
 */
package com.veldevel.ocp.alarm.model;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A notification channel's aggregation switches and its message templates, each keyed by
 * locale-suffixed property.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OcpChannel {

    /**
     * Boolean wrappers, so null (unset) stays distinct from false.
     */
    private Boolean aggregationEnabled;

    private Boolean recoverAggregationEnabled;

    @Builder.Default
    private Map<String, String> messageTemplateI18n = new HashMap<>();

    @Builder.Default
    private Map<String, String> aggregationMessageTemplateI18n = new HashMap<>();

    @Builder.Default
    private Map<String, String> recoverMessageTemplateI18n = new HashMap<>();

    @Builder.Default
    private Map<String, String> recoverAggregationMessageTemplateI18n = new HashMap<>();
}
