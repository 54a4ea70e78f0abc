/*
 * Pairs an alarm type name with its Long count, with Lombok accessors, constructors and builder.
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
public class AlarmTypeStatics {
    private String alarmType;
    private Long count;

}
