/*
 * Declares alarm lifecycle and lookup operations: creation, timeout and manual resolution, and
 * batch status updates. It also covers reads of current, history and record data, and a diagnosis
 * call returning a Flux of server-sent events carrying strings.
 */
package com.veldevel.ocp.alarm;

import com.veldevel.ocp.alarm.model.AlarmAnalyzeParam;
import com.veldevel.ocp.alarm.model.AlarmRecord;
import com.veldevel.ocp.alarm.model.AlarmRecoverDescription;
import com.veldevel.ocp.alarm.model.OcpAlarm;
import com.veldevel.ocp.alarm.model.OcpAlarmMenu;
import com.veldevel.ocp.alarm.model.OcpAlarmStatus;

import java.time.OffsetDateTime;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.codec.ServerSentEvent;

import reactor.core.publisher.Flux;

public interface OcpAlarmService {
    /**
     * create a new alarm
     */
    OcpAlarm create(OcpAlarm alarm);

    /**
     * 处理超时的告警
     *
     * @return 更新处理的数量
     */
    int resolveByTimeout();

    /**
     * 处理指定的超时告警
     */
    int resolveTimeoutAlarmIds(List<Long> alarmIds);

    /**
     * 根据 ID 恢复告警
     */
    void resolveAlarm(Long alarmId, String resolveBy);

    /**
     * Takes one OcpAlarmStatus for the whole id list and returns an int, like the two timeout
     * resolvers.
     */
    int batchUpdateStatus(List<Long> alarmIds, OcpAlarmStatus ocpAlarmStatus);

    OcpAlarmMenu fetchAlarmMenus();

    OcpAlarm getAlarmOrRecord(Long alarmId);

    /**
     * 查询目标在指定时间之后的活跃告警列表
     */
    List<OcpAlarm> listCurrentAfter(OffsetDateTime time);

    /**
     * 查询目标在指定时间之后的历史告警列表
     */
    List<OcpAlarm> listHistoryAfter(OffsetDateTime time);

    List<OcpAlarm> getByAlarmIds(List<Long> alarmIds);

    /**
     * Marked deprecated, like getAlarmHistoryByIds below; getByAlarmIds takes the same List<Long>
     * argument.
     */
    @Deprecated
    List<Long> getAlarmHistoryIds(Long resourceId, Long tenantId);

    @Deprecated
    List<OcpAlarm> getAlarmHistoryByIds(List<Long> alarmIds);

    List<String> listFilterLabels(Long alarmId);

    /**
     * Paged through Spring's Pageable, returning a Page of records for a single alarm.
     */
    Page<AlarmRecord> getAlarmRecords(Long alarmId, Pageable pageable);

    /**
     * 获取告警恢复描述
     */
    AlarmRecoverDescription getAlarmRecoverDescription(Long alarmId);

    /**
     * 告警智能诊断
     */
    Flux<ServerSentEvent<String>> analyzeAlarm(Long alarmId, AlarmAnalyzeParam param);

}
