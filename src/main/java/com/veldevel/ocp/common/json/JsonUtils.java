/*
 * Converts objects to and from JSON text through one static Jackson mapper, turning Jackson's
 * checked processing errors into IllegalArgumentException with the cause attached.
 */
package com.veldevel.ocp.common.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

/**
 * One shared mapper. Times are written as ISO-8601 text and keep their offset when read back.
 */
public class JsonUtils {

    /**
     * Configured once when the class loads; no method changes it afterward.
     */
    private static final ObjectMapper OBJECT_MAPPER = JsonMapper.builder()
        .addModule(new JavaTimeModule())
        .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
        .disable(DeserializationFeature.ADJUST_DATES_TO_CONTEXT_TIME_ZONE)
        .build();

    public static String toJsonString(Object object) {
        try {
            // A null object is written as the JSON text null.
            return OBJECT_MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("cannot write json", e);
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Only null skips Jackson; any other text, blank included, is parsed and fails as
        // IllegalArgumentException if it is not valid JSON for clazz.
        if (json == null) {
            return null;
        }
        try {
            return OBJECT_MAPPER.readValue(json, clazz);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("malformed json", e);
        }
    }
}
