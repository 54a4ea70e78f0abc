/*
 * One alarm event entry holding its id, creation time, owning alarm ID, status, numeric level and
 * event labels, with Lombok accessors and builder.
 */
package com.veldevel.ocp.alarm.model;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.OffsetDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AlarmRecord {
    private Long id;
    @Schema(description = "创建时间")
    private OffsetDateTime createTime;
    @Schema(description = "告警事件ID")
    private Long alarmId;
    @Schema(description = "状态")
    private String status;
    /**
     * Kept as a plain Integer; AlarmLevel.fromLevel maps 1 to 5 onto a severity and returns null
     * otherwise.
     */
    @Schema(description = "告警等级")
    private Integer level;
    @Schema(description = "事件信息")
    private OcpLabels labels;

}
