/*
 * Carries one row of an alarm overview ranking. A row holds an app type and scope, an alarm type
 * and target, a level, a count, and a map of nested rows to their counts. Each constructor fills
 * only the fields of one grouping and leaves the others null or zero. JSON output drops the null
 * fields. Equality and hash use the five grouping fields but not count or the nested map, so two
 * rows of the same group with different counts are equal map keys.
 */
package com.veldevel.ocp.alarm.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.veldevel.ocp.common.util.StringUtils;

import java.util.Map;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AlarmOverviewTopSimpleDTO {
    private String appType;
    private String scope;
    private String alarmType;
    private String alarmTarget;
    private int level;
    private long count;
    /**
     * Keys are nested rows, matched only by their grouping fields; values are counts.
     */
    private Map<AlarmOverviewTopSimpleDTO, Long> subDtoMap;

    public AlarmOverviewTopSimpleDTO(String appType, String scope) {
        this.appType = appType;
        this.scope = scope;
    }

    public AlarmOverviewTopSimpleDTO(String alarmType, int level, long count) {
        this.alarmType = alarmType;
        this.level = level;
        this.count = count;
    }

    public AlarmOverviewTopSimpleDTO(String alarmTarget, String alarmType, long count) {
        this.alarmTarget = alarmTarget;
        this.alarmType = alarmType;
        this.count = count;
    }

    public AlarmOverviewTopSimpleDTO(String appType, String scope, String alarmTarget, int level, long count) {
        this.appType = appType;
        this.scope = scope;
        this.alarmTarget = alarmTarget;
        this.level = level;
        this.count = count;
    }

    @Override
    public int hashCode() {
        // Leaves out count and subDtoMap so a row can stay a map key while its count changes, and
        // must stay in step with equals.
        return Objects.hash(appType, scope, alarmType, alarmTarget, level);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AlarmOverviewTopSimpleDTO t = (AlarmOverviewTopSimpleDTO) o;
        return StringUtils.equals(appType, t.appType) && StringUtils.equals(scope, t.scope) &&
            StringUtils.equals(alarmType, t.alarmType) && StringUtils.equals(alarmTarget, t.alarmTarget) &&
            level == t.level;
    }
}
