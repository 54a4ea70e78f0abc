/*
 * Request body with one enabled flag; when the JSON omits it, the value stays null, which is
 * distinct from false.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
public class UpdateStatusRequest {

    @JsonProperty("enabled")
    private Boolean enabled = null;
}
