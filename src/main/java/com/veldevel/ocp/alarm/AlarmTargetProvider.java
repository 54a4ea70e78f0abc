/*
 * Functional interface supplying one AlarmTarget, so a lambda can serve as provider.
 */
package com.veldevel.ocp.alarm;

import com.veldevel.ocp.alarm.model.AlarmTarget;

@FunctionalInterface
public interface AlarmTargetProvider {

    AlarmTarget alarmTarget();

}
