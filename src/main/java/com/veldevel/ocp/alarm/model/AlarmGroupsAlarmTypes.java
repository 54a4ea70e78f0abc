/*
 * Pairs a list of alarm group IDs with a list of alarm type names, with Lombok accessors and
 * builder.
 */
package com.veldevel.ocp.alarm.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AlarmGroupsAlarmTypes {

    List<Long> alarmGroupIds;

    List<String> alarmTypes;

}
