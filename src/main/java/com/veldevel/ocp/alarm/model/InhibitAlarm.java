/*
 * Ties an inhibit rule to the alarms it covers, and may nest a further InhibitAlarm to form a
 * chain.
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
public class InhibitAlarm {
    private InhibitRule inhibitRule;
    private List<OcpAlarm> alarms;
    private InhibitAlarm inhibitAlarm;
}
