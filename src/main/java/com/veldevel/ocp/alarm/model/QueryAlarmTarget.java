/*
 * Holds what an alarm query targets: an OB cluster and its tenants, an obproxy cluster with hosts
 * and ports, and binlog and logservice clusters. Lombok generates accessors, equality,
 * constructors and a builder, and the builder sets any collection left unset to an empty one.
 */
package com.veldevel.ocp.alarm.model;

import com.veldevel.ocp.common.lang.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.antlr.v4.runtime.misc.OrderedHashSet;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class QueryAlarmTarget {
    private String obClusterName;
    private String obClusterId;
    @Builder.Default
    private Set<String> tenantNames = new HashSet<>();
    @Builder.Default
    private Set<String> obTenantIds = new HashSet<>();
    @Builder.Default
    private List<Pair<String, String>> tenants = new ArrayList<>();
    private String obproxyClusterName;
    private String obproxyClusterId;
    /**
     * Unlike the tenant sets, host IPs and server ports keep insertion order when iterated.
     */
    @Builder.Default
    private Set<String> hostIps = new OrderedHashSet<>();
    @Builder.Default
    private Set<String> svrPorts = new OrderedHashSet<>();
    private String binlogClusterName;
    private String binlogClusterId;
    private String logserviceClusterName;
    private String logserviceClusterId;
    @Builder.Default
    private List<BinlogOBTenant> binlogOBTenants = new ArrayList<>();

    /**
     * Cluster and tenant names and ids for one entry of binlogOBTenants.
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    public static class BinlogOBTenant {
        private String obClusterName;
        private String obClusterId;
        private String obTenantName;
        private String obTenantId;
    }
}
