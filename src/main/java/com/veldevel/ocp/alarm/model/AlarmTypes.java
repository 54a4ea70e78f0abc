/*
 * Holds a list of alarm type names, with Lombok accessors, constructors and builder.
 */
package com.veldevel.ocp.alarm.model;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class AlarmTypes {
    List<String> alarmTypes;

}
