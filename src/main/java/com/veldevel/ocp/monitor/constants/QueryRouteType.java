/*
 * Query routing modes; ROUTED is the only constant.
 */
package com.veldevel.ocp.monitor.constants;

public enum QueryRouteType {
    ROUTED
}
