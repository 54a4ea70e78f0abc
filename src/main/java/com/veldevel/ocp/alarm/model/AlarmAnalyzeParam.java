/*
 * Request body carrying the free-text question a user asks when requesting an alarm
 * interpretation, with Lombok-generated accessors and builder.
 */
package com.veldevel.ocp.alarm.model;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Schema(description = "告警解读参数")
public class AlarmAnalyzeParam {
    @Schema(description = "告警解读前端提问")
    private String content;
}
