/*
 * Plain Lombok data holder for a set of alarm types and connected labels, optionally nesting
 * another rule of the same type.
 */
package com.veldevel.ocp.alarm.model;

import java.util.List;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@Builder
@AllArgsConstructor
public class InhibitRule {

    private Set<String> alarmTypes;

    private List<String> connectedLabels;

    private InhibitRule inhibitRule;

}
