/*
 * Lombok data holder linking a stored snapshot path and server IP to one event, identified by its
 * type and id.
 */
package com.veldevel.ocp.alarm.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OcpEventSnapshot {
    private Long id;
    private String eventType;
    private Long eventId;
    private String snapshotPath;
    private String svrIp;
}
