/*
 * Exercises AlarmTargetHelper against one inventory built by obInventory: two clusters with
 * tenants, hosts and an arbitration. Small builders make stored selections that carry only names
 * and OB ids. The helper reconciles, subtracts, merges, copies, shards and fills these selections,
 * turns alarm labels into targets and matches them against parsed search text. Most assertions
 * compare key sets from getAlarmTargetKeys, in the forms C_<name>-<obClusterId> and
 * C_..._T_<name>-<obTenantId>, so the order in which keys are emitted never matters.
 */
package com.veldevel.ocp.alarm.helper;

import com.veldevel.ocp.alarm.model.AlarmSummaryQueryParams;
import com.veldevel.ocp.alarm.model.AlarmTarget;
import com.veldevel.ocp.alarm.model.AlarmTargetInstance;
import com.veldevel.ocp.alarm.model.AlarmTargetInstance.AlarmTargetCluster;
import com.veldevel.ocp.alarm.model.AlarmTargetInstance.AlarmTargetHost;
import com.veldevel.ocp.alarm.model.AlarmTargetInstance.AlarmTargetTenant;
import com.veldevel.ocp.alarm.model.AlarmTargetInstance.Arbitration;
import com.veldevel.ocp.alarm.model.OcpAlarmScope;
import com.veldevel.ocp.alarm.model.OcpAppType;
import com.veldevel.ocp.alarm.model.OcpLabels;
import com.veldevel.ocp.alarm.model.QueryAlarmTarget;
import com.veldevel.ocp.alarm.model.ShardingTargetType;
import com.veldevel.ocp.common.lang.Pair;
import com.veldevel.ocp.core.constant.ob.cluster.ObClusterType;
import com.veldevel.ocp.obsdk.operator.tenant.model.TenantRole;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AlarmTargetHelperTest {

    private static final OcpAppType OB = OcpAppType.OCEANBASE;

    /**
     * c1 (1/100) with tenants t1 (11/1002) and t3 (13/1006), hosts 21 and 23 and an arbitration;
     * c2 (2/200) with tenant t2 (12/1004) and host 22.
     */
    private static AlarmTarget obInventory() {
        // Built anew on every call, so a test that changes one result cannot affect another; the
        // inner lists come from List.of and cannot be modified.
        return target(OB, OcpAlarmScope.TENANT,
            new AlarmTargetInstance(new AlarmTargetCluster(1L, 100L, "c1", ObClusterType.PRIMARY),
                List.of(new AlarmTargetTenant(11L, 1002L, "t1", TenantRole.PRIMARY),
                    new AlarmTargetTenant(13L, 1006L, "t3", TenantRole.PRIMARY)),
                List.of(host(21L, "127.0.0.1"), host(23L, "127.0.0.3")),
                List.of(new Arbitration(41L, "127.0.0.9", 2882)), List.of()),
            new AlarmTargetInstance(new AlarmTargetCluster(2L, 200L, "c2", ObClusterType.PRIMARY),
                List.of(new AlarmTargetTenant(12L, 1004L, "t2", TenantRole.PRIMARY)),
                List.of(host(22L, "127.0.0.2")), List.of(), List.of()));
    }

    private static AlarmTarget target(OcpAppType appType, OcpAlarmScope scope, AlarmTargetInstance... includes) {
        // Both lists are mutable ArrayLists, which tests rely on when they add excludes after
        // building a target.
        return AlarmTarget.builder().appType(appType).scope(scope).includeTargets(new ArrayList<>(List.of(includes)))
            .excludeTargets(new ArrayList<>()).build();
    }

    private static AlarmTargetInstance tenants(String cluster, long obClusterId, AlarmTargetTenant... tenants) {
        // Yields a cluster entry whose only list is tenants; hosts, arbitrations and binlog
        // tenants stay unset.
        return AlarmTargetInstance.builder().cluster(cluster(cluster, obClusterId)).tenants(List.of(tenants)).build();
    }

    private static AlarmTargetCluster cluster(String name, long obClusterId) {
        // Only name and obClusterId are set, the two parts of the key C_<name>-<obClusterId>;
        // clusterId and clusterType stay null until a fill method supplies them.
        return AlarmTargetCluster.builder().name(name).obClusterId(obClusterId).build();
    }

    private static AlarmTargetTenant tenant(String name, long obTenantId) {
        // Only name and obTenantId are set; tenantId stays null until fillAlarmTargetById or
        // fillAlarmTargetByOBId sets it.
        return AlarmTargetTenant.builder().name(name).obTenantId(obTenantId).build();
    }

    private static AlarmTargetHost host(Long hostId, String ip) {
        // id is derived as hostId + 10, so host 21 gets id 31, and a HOST filter on 21 only
        // matches if it reads hostId.
        return new AlarmTargetHost(hostId, hostId + 10, ip);
    }

    private static OcpLabels labels(String... keyValues) {
        OcpLabels labels = new OcpLabels();
        // Arguments alternate key and value; an odd count makes the last key read past the array
        // end and throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            labels.put(keyValues[i], keyValues[i + 1]);
        }
        return labels;
    }

    private static Set<String> keys(AlarmTarget target) {
        // Set.copyOf drops order and duplicates, so comparisons ignore emission order; it throws
        // NullPointerException on a null list or element.
        return Set.copyOf(AlarmTargetHelper.getAlarmTargetKeys(target));
    }

    @Test
    void fixAlarmTargetKeepsWhatStillExists() {
        // "gone" (1099) exists nowhere in the inventory, so only the cluster key and t1's key
        // survive.
        AlarmTarget stored = target(OB, OcpAlarmScope.TENANT,
            tenants("c1", 100, tenant("t1", 1002), tenant("gone", 1099)));
        assertEquals(Set.of("C_c1-100", "C_c1-100_T_t1-1002"),
            keys(AlarmTargetHelper.fixAlarmTarget(stored, obInventory())));

        // The only cluster, c9 (900), is missing from the inventory, so nothing is left and
        // fixAlarmTarget returns null instead of an empty target.
        AlarmTarget vanished = target(OB, OcpAlarmScope.CLUSTER,
            AlarmTargetInstance.builder().cluster(cluster("c9", 900)).build());
        assertNull(AlarmTargetHelper.fixAlarmTarget(vanished, obInventory()));

        // No includes plus one exclude means every inventory cluster except c2, which reconciles
        // into an explicit include list holding only c1.
        AlarmTarget allButC2 = target(OB, OcpAlarmScope.CLUSTER);
        allButC2.getExcludeTargets().add(AlarmTargetInstance.builder().cluster(cluster("c2", 200)).build());
        assertEquals(List.of("c1"), AlarmTargetHelper.fixAlarmTarget(allButC2, obInventory()).getIncludeTargets()
            .stream().map(t -> t.getCluster().getName()).toList());

        // For OMS the inventory may be null; the result still exists, but its include list is
        // empty.
        AlarmTarget oms = target(OcpAppType.OMS, OcpAlarmScope.CLUSTER,
            AlarmTargetInstance.builder().cluster(cluster("c1", 100)).build());
        assertEquals(List.of(), AlarmTargetHelper.fixAlarmTarget(oms, null).getIncludeTargets());
    }

    @Test
    void excludeAlarmTargetsSubtractsByKey() {
        // c1 carries hosts 21 and 23.
        AlarmTarget hosts = target(OB, OcpAlarmScope.HOST, AlarmTargetInstance.builder().cluster(cluster("c1", 100))
            .hosts(List.of(host(21L, "127.0.0.1"), host(23L, "127.0.0.3"))).build());
        AlarmTarget oneHost = target(OB, OcpAlarmScope.HOST,
            AlarmTargetInstance.builder().hosts(List.of(host(23L, "127.0.0.3"))).build());
        assertEquals(Set.of("C_c1-100", "C_c1-100_H_127.0.0.1"),
            keys(AlarmTargetHelper.excludeAlarmTargets(hosts, oneHost)));

        AlarmTarget twoTenants = target(OB, OcpAlarmScope.TENANT,
            tenants("c1", 100, tenant("t1", 1002), tenant("t3", 1006)));
        AlarmTarget t3 = target(OB, OcpAlarmScope.TENANT, tenants("c1", 100, tenant("t3", 1006)));
        // Subtracting t3 by key leaves c1 with t1 only.
        assertEquals(Set.of("C_c1-100", "C_c1-100_T_t1-1002"),
            keys(AlarmTargetHelper.excludeAlarmTargets(twoTenants, t3)));
        // Subtracting a target from itself leaves nothing, which the helper reports as null.
        assertNull(AlarmTargetHelper.excludeAlarmTargets(t3, t3));
    }

    @Test
    void mergeAlarmTargetInstantsJoinsOneClusterAndRefusesMixedScopes() {
        // Both inputs name c1, so its tenants t1 and t3 join in one instance, giving two instances
        // (c1 and c2) instead of three.
        AlarmTarget merged = AlarmTargetHelper.mergeAlarmTargetInstants(List.of(
            target(OB, OcpAlarmScope.TENANT, tenants("c1", 100, tenant("t1", 1002)), tenants("c2", 200, tenant("t2", 1004))),
            target(OB, OcpAlarmScope.TENANT, tenants("c1", 100, tenant("t3", 1006)))));
        assertEquals(2, merged.getIncludeTargets().size());
        assertEquals(Set.of("C_c1-100", "C_c1-100_T_t1-1002", "C_c1-100_T_t3-1006", "C_c2-200", "C_c2-200_T_t2-1004"),
            keys(merged));

        // Targets of different scopes cannot be merged, and the helper throws
        // IllegalArgumentException for them.
        List<AlarmTarget> mixed = List.of(target(OB, OcpAlarmScope.TENANT), target(OB, OcpAlarmScope.CLUSTER));
        assertThrows(IllegalArgumentException.class, () -> AlarmTargetHelper.mergeAlarmTargetInstants(mixed));
    }

    @Test
    void copyAlarmTargetIsDeepAndDropsExcludes() {
        AlarmTarget source = target(OB, OcpAlarmScope.TENANT, tenants("c1", 100, tenant("t1", 1002)));
        source.getExcludeTargets().add(tenants("c1", 100, tenant("t3", 1006)));

        // Renaming the copy's tenant and cluster must leave the source's keys unchanged, which
        // holds only if the nested objects are copied rather than shared.
        AlarmTarget copy = AlarmTargetHelper.copyAlarmTargets(List.of(source)).get(0);
        copy.getIncludeTargets().get(0).getTenants().get(0).setName("changed");
        copy.getIncludeTargets().get(0).getCluster().setName("changed");

        assertEquals(Set.of("C_c1-100", "C_c1-100_T_t1-1002"), keys(source));
        // The copy's exclude list is empty even though the source keeps its one exclude.
        assertEquals(List.of(), copy.getExcludeTargets());
        assertEquals(1, source.getExcludeTargets().size());
    }

    @Test
    void filterByTargetIdsShardsByClusterOrHost() {
        // OB_CLUSTER matches the internal clusterId (2 selects c2), not obClusterId (200).
        AlarmTarget clusters = AlarmTargetHelper.filterByTargetIds(obInventory(), ShardingTargetType.OB_CLUSTER, Set.of(2L));
        assertEquals(List.of("c2"), clusters.getIncludeTargets().stream().map(t -> t.getCluster().getName()).toList());

        AlarmTarget hosts = AlarmTargetHelper.filterByTargetIds(obInventory(), ShardingTargetType.HOST, Set.of(21L));
        assertEquals(List.of(List.of("127.0.0.1"), List.of()), hosts.getIncludeTargets().stream()
            .map(t -> t.getHosts().stream().map(AlarmTargetHost::getHostIp).toList()).toList());
    }

    @Test
    void fillAlarmTargetByIdTakesNamesAndObIds() {
        // Only internal ids are given (cluster 1, tenant 13); filling copies names and OB ids from
        // the inventory, which yields the keys c1-100 and t3-1006.
        AlarmTarget byId = target(OB, OcpAlarmScope.TENANT, AlarmTargetInstance.builder()
            .cluster(AlarmTargetCluster.builder().clusterId(1L).build())
            .tenants(List.of(AlarmTargetTenant.builder().tenantId(13L).build())).build());
        AlarmTargetHelper.fillAlarmTargetById(List.of(byId), obInventory());
        assertEquals(Set.of("C_c1-100", "C_c1-100_T_t3-1006"), keys(byId));

        // Index keys take the form <clusterId>-<tenantId>, so c1 (1) with t3 (13) gives 1-13, and
        // each value pairs the full cluster with its tenant.
        Map<String, AlarmTargetInstance.BinlogOBTenant> index =
            AlarmTargetHelper.uniqueTenatsByClusterIdTenantId(obInventory());
        assertEquals(Set.of("1-11", "1-13", "2-12"), index.keySet());
        assertEquals("c1", index.get("1-13").getObCluster().getName());
        assertEquals("t3", index.get("1-13").getObTenant().getName());
    }

    @Test
    void fillAlarmTargetByObIdTakesInternalIdsAndMapsMetaTenants() {
        AlarmTargetTenant t3 = tenant("t3", 1006);
        // A meta tenant name: META$1002 with obTenantId 1001.
        AlarmTargetTenant meta = tenant("META$1002", 1001);
        AlarmTarget byObId = target(OB, OcpAlarmScope.TENANT, tenants("c1", 100, t3, meta));
        // The selection carries only names and OB ids; filling sets the internal ids in place on
        // the same objects, so t3 and meta can be read afterward.
        AlarmTargetHelper.fillAlarmTargetByOBId(List.of(byObId), obInventory());

        // c1-100 resolves to clusterId 1, and t3 (1006) resolves to tenantId 13.
        assertEquals(1L, byObId.getIncludeTargets().get(0).getCluster().getClusterId());
        assertEquals(13L, t3.getTenantId());
        // META$1002 ends up with t1's internal id 11, and its obTenantId is rewritten from 1001 to
        // 1002, the number in its name.
        assertEquals(11L, meta.getTenantId());
        assertEquals(1002L, meta.getObTenantId());
    }

    @Test
    void alarmLabelsGiveTargetAndIdLabels() {
        // For TENANT scope, ob_cluster_name, ob_cluster_id, ob_tenant and ob_tenant_id yield the
        // same keys as a hand-built selection.
        OcpLabels tenantLabels = labels("ob_cluster_name", "c1", "ob_cluster_id", "100", "ob_tenant", "t1",
            "ob_tenant_id", "1002");
        assertEquals(Set.of("C_c1-100", "C_c1-100_T_t1-1002"),
            keys(AlarmTargetHelper.buildAlarmTarget(OB, OcpAlarmScope.TENANT, tenantLabels)));
        // The labeled cluster and tenant are looked up in the inventory and returned under fixed
        // keys: cluster id 1, tenant id 11, both PRIMARY, and is_meta_tenant 0.
        assertEquals(Map.of("__ob_cluster.id", "1", "ob_cluster_type", "PRIMARY", "__ob_tenant.id", "11",
                "tenant_role", "PRIMARY", "is_meta_tenant", "0"),
            AlarmTargetHelper.getAlarmTargetIds(OB, OcpAlarmScope.TENANT, tenantLabels, obInventory()));

        OcpLabels metaLabels = labels("ob_cluster_name", "c1", "ob_cluster_id", "100", "ob_tenant", "META$1002",
            "ob_tenant_id", "1001");
        Map<String, String> metaIds = AlarmTargetHelper.getAlarmTargetIds(OB, OcpAlarmScope.TENANT, metaLabels,
            obInventory());
        // The meta tenant resolves to t1's internal id 11 and is flagged with is_meta_tenant 1.
        assertEquals("11", metaIds.get("__ob_tenant.id"));
        assertEquals("1", metaIds.get("is_meta_tenant"));

        // The id x1 is not numeric; with these labels buildAlarmTarget returns null and
        // getAlarmTargetIds returns an empty map.
        OcpLabels badProxy = labels("obproxy_cluster", "p1", "obproxy_cluster_id", "x1");
        assertNull(AlarmTargetHelper.buildAlarmTarget(OcpAppType.OBPROXY, OcpAlarmScope.CLUSTER, badProxy));
        assertEquals(Map.of(),
            AlarmTargetHelper.getAlarmTargetIds(OcpAppType.OBPROXY, OcpAlarmScope.CLUSTER, badProxy, obInventory()));
        // OMS cluster scope holds no target instances, so even valid tenant labels give no ids.
        assertFalse(AlarmTargetHelper.isContainsAlarmTargets(OcpAppType.OMS, OcpAlarmScope.CLUSTER));
        assertEquals(Map.of(),
            AlarmTargetHelper.getAlarmTargetIds(OcpAppType.OMS, OcpAlarmScope.CLUSTER, tenantLabels, obInventory()));
    }

    @Test
    void classifiesTargets() {
        // The two-argument buildAlarmTarget yields a target with no instances, which counts as
        // both the all-target and empty.
        AlarmTarget all = AlarmTargetHelper.buildAlarmTarget(OB, OcpAlarmScope.TENANT);
        assertTrue(AlarmTargetHelper.isAllAlarmTarget(all));
        assertTrue(AlarmTargetHelper.isEmptyAlarmTarget(all));

        // Two cluster entries with no tenants listed are not the all-target, yet every instance is
        // whole, and isEmptyAlarmTargets still counts the list as empty.
        AlarmTarget clustersOnly = target(OB, OcpAlarmScope.TENANT, tenants("c1", 100), tenants("c2", 200));
        assertFalse(AlarmTargetHelper.isAllAlarmTarget(clustersOnly));
        assertTrue(AlarmTargetHelper.isInstanceAllAlarmTarget(clustersOnly));
        assertTrue(AlarmTargetHelper.isEmptyAlarmTargets(List.of(clustersOnly)));

        AlarmTarget inventory = obInventory();
        // The inventory lists tenants and hosts, so it is not instance-all, and one such target
        // makes the whole list non-empty.
        assertFalse(AlarmTargetHelper.isInstanceAllAlarmTarget(inventory));
        assertFalse(AlarmTargetHelper.isEmptyAlarmTargets(List.of(inventory, clustersOnly)));
        assertTrue(AlarmTargetHelper.isAlarmTargetsContainHostIp(List.of(inventory), "127.0.0.2"));
        assertFalse(AlarmTargetHelper.isAlarmTargetsContainHostIp(List.of(inventory), "127.0.0.8"));

        // With a META$ name, obTenantId 1001 passes, and 1002, equal to the number in the name,
        // fails; with no obTenantId the name alone decides.
        assertTrue(AlarmTargetHelper.isMetaTenant(tenant("META$1002", 1001)));
        assertFalse(AlarmTargetHelper.isMetaTenant(tenant("META$1002", 1002)));
        assertTrue(AlarmTargetHelper.isMetaTenant(AlarmTargetTenant.builder().name("META$1").build()));
        assertTrue(AlarmTargetHelper.isMetaTenantName("META$1002"));
        // A null name returns false instead of throwing.
        assertFalse(AlarmTargetHelper.isMetaTenantName(null));
    }

    @Test
    void searchesByTarget() {
        AlarmSummaryQueryParams params = AlarmSummaryQueryParams.builder().obClusterName("c1").obClusterId("100").build();
        // buildTarget joins ob, obId and tenant as key=value pairs with ; and then URL-encodes the
        // result, so = becomes %3D and ; becomes %3B.
        assertEquals("ob%3Dc1%3BobId%3D100%3Btenant%3Dt1", AlarmTargetHelper.buildTarget(params, List.of("t1"), null));
        // The search label is the same text without encoding; the null and empty arguments add no
        // parts.
        String label = AlarmTargetHelper.buildAlarmTargetSearchLabel("c1", "100", "t1", null, "", null);
        assertEquals("ob=c1;obId=100;tenant=t1", label);

        AlarmTarget proxies = target(OcpAppType.OBPROXY, OcpAlarmScope.CLUSTER,
            AlarmTargetInstance.builder().cluster(cluster("p1", 300)).build());
        // The label carries no tenant id, so parsing takes 1002 for t1 from the inventory.
        QueryAlarmTarget query = AlarmTargetHelper.parseTarget2AlarmTarget(obInventory(), proxies, label);
        assertEquals(List.of(Pair.of("t1", "1002")), query.getTenants());
        assertEquals(Set.of("1002"), query.getObTenantIds());
        // odp=p1 resolves the proxy cluster's id 300 from the proxies target, not from the
        // inventory.
        assertEquals("300", AlarmTargetHelper.parseTarget2AlarmTarget(obInventory(), proxies, "odp=p1")
            .getObproxyClusterId());
        // A part without = (the bare tenant) makes the whole string unparseable, and the result is
        // null.
        assertNull(AlarmTargetHelper.parseTarget2AlarmTarget(obInventory(), proxies, "ob=c1;tenant"));
        QueryAlarmTarget built = QueryAlarmTarget.builder().obClusterName("c1").obClusterId("100").build();
        // The builder gives tenants a non-null, mutable list, so add works without setting it
        // first.
        built.getTenants().add(Pair.of("t1", "1002"));
        // Query keys use the Cluster_ and Tenant_ prefixes, not the C_ and T_ form of
        // getAlarmTargetKeys.
        assertEquals(List.of("Cluster_c1-100/Tenant_t1-1002"), AlarmTargetHelper.getAlarmTargetInstanceKey(built));
        assertEquals(2, AlarmTargetHelper.parseTarget2AlarmTargets(obInventory(), proxies,
            List.of(label + ",ip=127.0.0.1")).size());

        AlarmTarget t1 = target(OB, OcpAlarmScope.TENANT, tenants("c1", 100, tenant("t1", 1002)));
        QueryAlarmTarget t3Query = AlarmTargetHelper.parseTarget2AlarmTarget(obInventory(), proxies,
            "ob=c1;obId=100;tenant=t3");
        // The t1 query matches a selection of t1, while a t3 query does not.
        assertTrue(AlarmTargetHelper.isMatchAlarmTarget(query, t1));
        assertFalse(AlarmTargetHelper.isMatchAlarmTarget(t3Query, t1));
        // A target with no instances matches any query.
        assertTrue(AlarmTargetHelper.isMatchAlarmTarget(t3Query, target(OB, OcpAlarmScope.TENANT)));
        // Adding t1 as an exclude cancels the match that its include gave.
        t1.getExcludeTargets().add(tenants("c1", 100, tenant("t1", 1002)));
        assertFalse(AlarmTargetHelper.isMatchAlarmTarget(query, t1));
    }

    @Test
    void keysAndTextForms() {
        AlarmTarget inventory = obInventory();
        // Each cluster appears as C_<name>-<obClusterId>-<type>, then /-separated groups of
        // comma-joined T_<name>_<role>, H_<ip> and A_<ip:port>; clusters are joined by commas, and
        // empty groups are left out (c2 has no A_ part).
        assertEquals("C_c1-100-PRIMARY/T_t1_PRIMARY,T_t3_PRIMARY/H_127.0.0.1,H_127.0.0.3/A_127.0.0.9:2882,"
            + "C_c2-200-PRIMARY/T_t2_PRIMARY/H_127.0.0.2", AlarmTargetHelper.toString(inventory));
        // containsAll instead of equality lets other keys appear as well; on failure the message
        // prints the full list.
        List<String> keys = AlarmTargetHelper.getAlarmTargetsKeys(List.of(inventory));
        assertTrue(keys.containsAll(List.of("C_c1-100_T_t3-1006", "C_c1-100_H_127.0.0.1",
            "C_c1-100_A_127.0.0.9:2882", "C_c2-200")), keys.toString());

        // The binlog unique key has the form <binlog name>-<id>/<cluster
        // name>-<obClusterId>-<tenant name>; the tenant's OB id 1002 is not part of it.
        assertEquals("b1-7/c1-100-t1", AlarmTargetHelper.getBinlogTenantUKByOBId(cluster("b1", 7),
            new AlarmTargetInstance.BinlogOBTenant(cluster("c1", 100), tenant("t1", 1002))));
    }

    @Test
    void instanceAndQueryKeysLineUp() {
        // Each row pairs a scope, alarm labels written as k=v;k=v, and the matching search text;
        // both must produce one identical instance key.
        String[][] cases = {
            {"TENANT", "ob_cluster_name=c1;ob_cluster_id=100;ob_tenant=t1;ob_tenant_id=1002", "ob=c1;obId=100;tenant=t1"},
            {"HOST", "ob_cluster_name=c1;ob_cluster_id=100;svr_ip=127.0.0.1", "ob=c1;obId=100;ip=127.0.0.1"},
            {"ARBITRATION", "svr_ip=127.0.0.9;svr_port=2882", "ip=127.0.0.9;svrPort=2882"},
        };
        for (String[] c : cases) {
            OcpAlarmScope scope = OcpAlarmScope.valueOf(c[0]);
            String instanceKey = instanceKey(OB, scope, c[1]);
            // A null proxies target is enough for these OCEANBASE scopes.
            QueryAlarmTarget query = AlarmTargetHelper.parseTarget2AlarmTarget(obInventory(), null, c[2]);
            assertEquals(List.of(instanceKey), AlarmTargetHelper.getAlarmTargetInstanceKey(query, OB, scope), c[0]);
        }
        // The arbitration search resolves even with no inventory, and under LOG with
        // ARBITRATION_LOG its key must match the key built from the labels.
        QueryAlarmTarget arbitration = AlarmTargetHelper.parseTarget2AlarmTarget(null, null, "ip=127.0.0.9;svrPort=2882");
        assertEquals(List.of(instanceKey(OcpAppType.LOG, OcpAlarmScope.ARBITRATION_LOG, "svr_ip=127.0.0.9;svr_port=2882")),
            AlarmTargetHelper.getAlarmTargetInstanceKey(arbitration, OcpAppType.LOG, OcpAlarmScope.ARBITRATION_LOG));
    }

    @Test
    void binlogTenantSearchKeyEqualsAlarmKey() {
        String alarmKey = instanceKey(OcpAppType.BINLOG, OcpAlarmScope.BINLOG_SERVICE, "binlog_cluster=b1;"
            + "binlog_cluster_id=7;ob_cluster_name=c1;ob_cluster_id=100;ob_tenant=t1;ob_tenant_id=1002");
        // The binlog instance key chains the binlog cluster, the OB cluster and the tenant with /,
        // e.g. b1-7, c1-100 and t1-1002.
        assertEquals("Cluster_b1-7/Cluster_c1-100/Tenant_t1-1002", alarmKey);
        QueryAlarmTarget query = AlarmTargetHelper.parseTarget2AlarmTarget(obInventory(), null,
            "binlog=b1;binlogId=7;ob=c1;obId=100;tenant=t1");
        // The search text, parsed with the same names and ids, must give exactly this key.
        assertEquals(List.of(alarmKey),
            AlarmTargetHelper.getAlarmTargetInstanceKey(query, OcpAppType.BINLOG, OcpAlarmScope.BINLOG_SERVICE));
    }

    private static String instanceKey(OcpAppType appType, OcpAlarmScope scope, String labelText) {
        // Splitting on both ; and = turns k=v;k=v into alternating key and value arguments; a
        // value that contains either character would shift the pairing.
        AlarmTarget target = AlarmTargetHelper.buildAlarmTarget(appType, scope, labels(labelText.split("[;=]")));
        return AlarmTargetHelper.getAlarmTargetInstanceKey(target.getIncludeTargets().get(0));
    }

    @Test
    void versionOfReconciledTenantTargetsChangesOnlyWithTheTargets() throws InterruptedException {
        // The version is taken over a reconciled target, so the output of fixAlarmTarget is
        // versioned like any other target.
        AlarmTarget reconciled = AlarmTargetHelper.fixAlarmTarget(target(OB, OcpAlarmScope.TENANT,
            tenants("c1", 100, tenant("t1", 1002), tenant("gone", 1099))), obInventory());
        AlarmTarget other = target(OB, OcpAlarmScope.TENANT, tenants("c2", 200, tenant("t2", 1004)));

        OffsetDateTime version = AlarmTargetHelper.getAlarmTargetsVersion("rule-1", List.of(reconciled, other));
        // Reversing the list must give the same version, so the version does not depend on list
        // order.
        assertEquals(version, AlarmTargetHelper.getAlarmTargetsVersion("rule-1", List.of(other, reconciled)));
        // Waiting 5 ms lets the clock advance, so the version for the changed target list is
        // strictly later.
        Thread.sleep(5);
        OffsetDateTime changed = AlarmTargetHelper.getAlarmTargetsVersion("rule-1", List.of(reconciled));
        assertTrue(changed.isAfter(version));
        assertNotEquals(version, changed);
    }
}
