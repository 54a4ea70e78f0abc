/*
 * Jackson-mapped alarm target: for one app type and scope, the instances to include and exclude,
 * with Lombok-generated accessors, constructors and builder.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class AlarmTarget {

    @JsonProperty(value = "appType")
    OcpAppType appType;

    @JsonProperty(value = "scope")
    OcpAlarmScope scope;

    @JsonProperty(value = "includeTargets")
    List<AlarmTargetInstance> includeTargets;

    /**
     * Kept as a separate list from includeTargets; the model itself does no overlap checking.
     */
    @JsonProperty(value = "excludeTargets")
    List<AlarmTargetInstance> excludeTargets;

}
