/*
 * Describes one cluster entry of an alarm target: the cluster itself plus the tenants, hosts,
 * arbitrations or binlog tenants chosen inside it. Lombok generates accessors, equals and
 * hashCode, builders and both constructors for the outer class and for each nested class, so
 * callers can build them positionally or with builders. The binlog entry reuses the cluster and
 * tenant types to name one cluster and tenant pair.
 */
package com.veldevel.ocp.alarm.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.veldevel.ocp.core.constant.ob.cluster.ObClusterType;
import com.veldevel.ocp.obsdk.operator.tenant.model.TenantRole;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One selected cluster with the tenants, hosts, arbitrations or binlog tenants chosen in it.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AlarmTargetInstance {

    /**
     * Field order sets the parameter order of the all-args constructor, which
     * AlarmTargetHelperTest calls positionally, so reordering these fields changes what those
     * calls fill.
     */
    private AlarmTargetCluster cluster;

    private List<AlarmTargetTenant> tenants;

    private List<AlarmTargetHost> hosts;

    private List<Arbitration> arbitrations;

    private List<BinlogOBTenant> binlogTenants;

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class AlarmTargetCluster {
        private Long clusterId;
        private Long obClusterId;
        private String name;
        private ObClusterType clusterType;
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class AlarmTargetTenant {
        private Long tenantId;
        private Long obTenantId;
        private String name;
        private TenantRole tenantRole;
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class AlarmTargetHost {
        private Long hostId;
        private Long id;
        private String hostIp;
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Arbitration {
        private Long id;
        private String svrIp;
        private Integer svrPort;

        /**
         * "ip:port", the form that the query side of getAlarmTargetInstanceKey builds.
         */
        @JsonIgnore
        public String getAddressV2() {
            return svrIp + ":" + svrPort;
        }
    }

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class BinlogOBTenant {
        private AlarmTargetCluster obCluster;
        private AlarmTargetTenant obTenant;
    }
}
