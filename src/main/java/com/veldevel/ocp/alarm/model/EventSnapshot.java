/*
 * Lombok-generated data holder pairing a server IP string with a snapshot path string.
 */
package com.veldevel.ocp.alarm.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EventSnapshot {
    private String svrIp;
    private String snapshotPath;
}
