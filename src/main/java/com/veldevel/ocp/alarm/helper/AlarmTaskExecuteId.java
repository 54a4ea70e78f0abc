/*
 * Keeps, per task key, the highest execute id seen so far in a static concurrent map shared by all
 * callers.
 */
package com.veldevel.ocp.alarm.helper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AlarmTaskExecuteId {
    private static Map<String, Long> currentExecuteIds = new ConcurrentHashMap<>();

    public static long getCurrentExecuteId(String key, long defaultId) {
        // Reading an absent key stores defaultId, so later reads return it until a larger id is
        // set.
        return currentExecuteIds.computeIfAbsent(key, t -> defaultId);
    }

    public static void setCurrentExecuteId(String key, long currentExecuteId) {
        // Keeps the maximum atomically, so setting 5 and then 3 leaves 5.
        currentExecuteIds.compute(key, (key1, preId) -> {
            if (preId == null) {
                return currentExecuteId;
            }
            return currentExecuteId > preId ? currentExecuteId : preId;
        });
    }
}
