/*
 * Groups one cluster's tenants with their IP addresses in both directions: each IP maps to its
 * tenants, and each tenant key maps to its IPs. Nothing here keeps the two maps consistent.
 */
package com.veldevel.ocp.alarm.model;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class RelatedTenantIP {
    String name;
    Long obClusterId;
    Map<String, List<Tenant>> ip2Tenants;
    Map<String, List<String>> tenant2Ips;

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @Builder
    public static class Tenant {
        String name;
        Long obTenantId;
    }
}
