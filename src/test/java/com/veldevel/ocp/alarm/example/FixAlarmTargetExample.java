/*
 * Runnable demo: main builds two OCEANBASE tenant-scope targets on cluster c1 (1/100) through
 * tenantTarget and tenant, uses one as the inventory (t1, t3) and one as the stored selection (t1,
 * t2), and prints the stored keys before fixAlarmTarget and the remaining keys after it.
 */
package com.veldevel.ocp.alarm.example;

import com.veldevel.ocp.alarm.helper.AlarmTargetHelper;
import com.veldevel.ocp.alarm.model.AlarmTarget;
import com.veldevel.ocp.alarm.model.AlarmTargetInstance;
import com.veldevel.ocp.alarm.model.OcpAlarmScope;
import com.veldevel.ocp.alarm.model.OcpAppType;

import java.util.ArrayList;
import java.util.List;

/**
 * Reconciles a stored tenant target with an inventory in which one of its tenants is gone, and
 * prints the keys of what is left.
 */
public class FixAlarmTargetExample {

    public static void main(String[] args) {
        AlarmTarget inventory = tenantTarget(tenant(11L, 1002L, "t1"), tenant(13L, 1006L, "t3"));
        // t2 (1004) is not in the inventory, so reconciling should keep only the cluster key and
        // t1's key, as AlarmTargetHelperTest asserts for the same cluster.
        AlarmTarget stored = tenantTarget(tenant(11L, 1002L, "t1"), tenant(12L, 1004L, "t2"));
        System.out.println("stored:     " + AlarmTargetHelper.getAlarmTargetKeys(stored));
        AlarmTarget fixed = AlarmTargetHelper.fixAlarmTarget(stored, inventory);
        System.out.println("reconciled: " + AlarmTargetHelper.getAlarmTargetKeys(fixed));
    }

    private static AlarmTarget tenantTarget(AlarmTargetInstance.AlarmTargetTenant... tenants) {
        // The cluster gets both its internal id and its OB id, and the tenants are passed as an
        // array through List.of.
        AlarmTargetInstance instance = AlarmTargetInstance.builder()
            .cluster(AlarmTargetInstance.AlarmTargetCluster.builder().clusterId(1L).obClusterId(100L).name("c1").build())
            .tenants(List.of(tenants))
            .build();
        // includeTargets is wrapped in an ArrayList because a List.of list cannot be modified;
        // excludeTargets is not set here.
        return AlarmTarget.builder().appType(OcpAppType.OCEANBASE).scope(OcpAlarmScope.TENANT)
            .includeTargets(new ArrayList<>(List.of(instance))).build();
    }

    private static AlarmTargetInstance.AlarmTargetTenant tenant(Long tenantId, Long obTenantId, String name) {
        return AlarmTargetInstance.AlarmTargetTenant.builder().tenantId(tenantId).obTenantId(obTenantId).name(name)
            .build();
    }
}
