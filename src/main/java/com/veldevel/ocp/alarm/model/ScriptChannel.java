/*
 * Jackson-mapped settings for a script alarm channel, with Lombok accessors, constructors and a
 * builder.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ScriptChannel {

    @JsonProperty("scriptPath")
    private String scriptPath = null;

    @JsonProperty("scriptCommandTemplate")
    private String scriptCommandTemplate = null;

    /**
     * False only when built through the no-args constructor, which Jackson uses; the Lombok
     * builder ignores this initializer and leaves the flag null unless set.
     */
    @JsonProperty("scriptContentEnabled")
    private Boolean scriptContentEnabled = false;

    @JsonProperty("scriptContent")
    private String scriptContent = null;
}
