/*
 * Holds alarm event counts and notification outcome counts for one overview period, plus the
 * previous period's total, built with the Lombok builder or either constructor.
 */
package com.veldevel.ocp.alarm.view;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Every count is a primitive long, so any field the builder leaves unset is 0 rather than null.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Schema(description = "统计view")
public class OcpAlarmOverviewStatisticView {

    @Schema(description = "上一个统计周期的全部事件")
    private long lastCycleAlarmCount;

    @Schema(description = "全部事件")
    private long alarmCount;

    @Schema(description = "恢复事件 OcpAlarmStatus.TERMINATED_ALARM_STATUSES")
    private long resolvedCount;

    @Schema(description = "屏蔽告警 silenced")
    private long silenceCount;

    @Schema(description = "通知发送成功个数 ocp2_alarm_notification.status = Success")
    private long notifierSendSuccessCount;

    /**
     * According to its schema text, this one number covers both Fail and Limited notification
     * statuses.
     */
    @Schema(description = "通知发送失败 ocp2_alarm_notification.status = Fail + Limited")
    private long notifierSendFailCount;


}
