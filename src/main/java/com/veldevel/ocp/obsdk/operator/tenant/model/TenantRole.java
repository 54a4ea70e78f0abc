/*
 * Tenant role carried by alarm target tenants; only PRIMARY exists.
 */
package com.veldevel.ocp.obsdk.operator.tenant.model;

public enum TenantRole {
    PRIMARY
}
