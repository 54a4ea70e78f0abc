/*
 * Cluster type carried by alarm target clusters; only PRIMARY exists.
 */
package com.veldevel.ocp.core.constant.ob.cluster;

public enum ObClusterType {
    PRIMARY
}
