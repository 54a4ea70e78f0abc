/*
 * Declares lookups of alarm targets, VPC targets and related tenant IPs. Alongside them are add
 * methods for AlarmTargetProvider, VPCTarget and RelatedTenantIP entries, a no-argument refresh
 * and an OffsetDateTime version.
 */
package com.veldevel.ocp.alarm;

import com.veldevel.ocp.alarm.model.AlarmTarget;
import com.veldevel.ocp.alarm.model.OcpAlarmScope;
import com.veldevel.ocp.alarm.model.OcpAppType;
import com.veldevel.ocp.alarm.model.RelatedTenantIP;
import com.veldevel.ocp.alarm.model.VPCTarget;

import java.time.OffsetDateTime;
import java.util.List;

public interface AlarmTargetService {

    AlarmTarget getAlarmTarget(OcpAppType ocpAppType, OcpAlarmScope ocpAlarmScope);

    List<AlarmTarget> getAllAlarmTargets();

    VPCTarget getVPCTarget(String cloudType, String spId, String vpcId);

    RelatedTenantIP getRelatedTenantIP(String relatedTenantIP, Long clusterId, String tenant);

    void refresh();

    /**
     * Takes the functional AlarmTargetProvider, so a lambda returning an AlarmTarget fits here.
     */
    void addAlarmTargetProvider(AlarmTargetProvider alarmTargetProvider);

    void addVPCTarget(VPCTarget vpcTarget);

    void addRelatedTenantIP(RelatedTenantIP relatedTenantIP);

    OffsetDateTime version();

}
