/*
 * Keeps, per task key, the latest execute time seen so far in a static concurrent map shared by
 * all callers.
 */
package com.veldevel.ocp.alarm.helper;

import java.time.OffsetDateTime;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AlarmTaskExecuteStat {
    private static Map<String, OffsetDateTime> currentExecuteTimes = new ConcurrentHashMap<>();

    public static OffsetDateTime getCurrentExecuteTime(String key, OffsetDateTime defaultTime) {
        // An absent key is seeded with defaultTime, which then counts as the stored time; a null
        // defaultTime stores nothing and returns null.
        return currentExecuteTimes.computeIfAbsent(key, t -> defaultTime);
    }

    public static void setCurrentExecuteTime(String key, OffsetDateTime currentExecuteTime) {
        // Only moves forward: a time earlier than the stored one is ignored, with isAfter
        // comparing instants regardless of offset.
        currentExecuteTimes.compute(key, (key1, preTime) -> {
            if (preTime == null) {
                return currentExecuteTime;
            }
            return currentExecuteTime.isAfter(preTime) ? currentExecuteTime : preTime;
        });
    }
}
