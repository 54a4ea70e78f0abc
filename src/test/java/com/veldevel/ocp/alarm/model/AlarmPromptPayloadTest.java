/*
 * Checks that AlarmPromptPayload is a PromptPayload whose prompt type is "ALARM", and reads its
 * PromptAttribute annotations by reflection. The annotations must therefore be visible at run
 * time. The expected map pairs each field name with its upper-case attribute key.
 */
package com.veldevel.ocp.alarm.model;

import com.veldevel.ocp.ai.model.analyze.PromptAttribute;
import com.veldevel.ocp.ai.model.analyze.PromptPayload;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

class AlarmPromptPayloadTest {

    @Test
    void payloadHasAlarmTypeAndAttributeKeysReadableAtRunTime() {
        AlarmPromptPayload payload = new AlarmPromptPayload("why");
        assertInstanceOf(PromptPayload.class, payload);
        assertEquals("ALARM", payload.getPromptType());

        // Only fields declared on this class are scanned, so annotated fields of a superclass
        // would not appear in the map.
        Map<String, String> keys = Arrays.stream(AlarmPromptPayload.class.getDeclaredFields())
            .filter(f -> f.isAnnotationPresent(PromptAttribute.class))
            .collect(Collectors.toMap(Field::getName, f -> f.getAnnotation(PromptAttribute.class).value()));
        assertEquals(Map.of("alarmType", "ALARM_TYPE", "alarmName", "ALARM_NAME", "alarmLevel", "ALARM_LEVEL",
            "alarmTarget", "ALARM_TARGET", "alarmScope", "ALARM_SCOPE", "alarmDescription", "ALARM_DESCRIPTION"), keys);
    }
}
