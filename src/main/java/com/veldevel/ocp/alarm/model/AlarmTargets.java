/*
 * Wrapper that carries a list of AlarmTarget entries under the JSON key "alarmTargets", with
 * Lombok accessors, constructors and builder.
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
public class AlarmTargets {

    @JsonProperty(value = "alarmTargets")
    List<AlarmTarget> alarmTargets;

}
