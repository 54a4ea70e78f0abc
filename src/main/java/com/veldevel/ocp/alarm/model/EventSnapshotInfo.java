/*
 * Groups a list of event metrics with a list of event snapshots; Lombok generates the builder,
 * accessors and constructors.
 */
package com.veldevel.ocp.alarm.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class EventSnapshotInfo {
    private List<EventMetric> metrics;
    private List<EventSnapshot> snapshots;
}
