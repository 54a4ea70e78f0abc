/*
 * Plain Lombok value object holding a cluster name, an obClusterId, an IP and a VPC name.
 */
package com.veldevel.ocp.alarm.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class VPCTarget {

    String clusterName;
    String obClusterId;
    String ip;
    String vpcName;
}
