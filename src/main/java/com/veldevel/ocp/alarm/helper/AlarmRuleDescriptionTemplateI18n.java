package com.veldevel.ocp.alarm.helper;

import java.util.Collections;
import java.util.Map;

import org.springframework.util.CollectionUtils;

public final class AlarmRuleDescriptionTemplateI18n {

    private AlarmRuleDescriptionTemplateI18n() {
    }

    /**
     * Customer has not maintained usable descriptionTemplate translations (null / blank / empty JSON / empty map).
     */
    public static boolean isCustomerDescriptionJsonEmpty(String descriptionTemplateI18nJson) {
        if (descriptionTemplateI18nJson == null) {
            return true;
        }
        // Cheap checks come first: blank input or exactly "{}" skips parsing. "{ }" with inner
        // spaces still goes through the parser.
        String trimmed = descriptionTemplateI18nJson.trim();
        if (trimmed.isEmpty() || "{}".equals(trimmed)) {
            return true;
        }
        // A JSON object that parses to no entries also counts as empty.
        Map<String, String> map = PropertyI18nHelper.getProperties(descriptionTemplateI18nJson);
        return CollectionUtils.isEmpty(map);
    }

    public static boolean isCustomerDescriptionMapEmpty(Map<String, String> customer) {
        return CollectionUtils.isEmpty(customer);
    }

    /**
     * Returns an empty map when the customer has no translations, otherwise the given map.
     */
    public static Map<String, String> effectiveDescriptionTemplateMap(Map<String, String> descriptionTemplateI18n) {
        if (isCustomerDescriptionMapEmpty(descriptionTemplateI18n)) {
            return Collections.emptyMap();
        }
        return descriptionTemplateI18n;
    }

    /**
     * Single-string form: the JSON itself, or an empty string when the customer has no translations.
     */
    public static String effectiveDescriptionTemplate(String descriptionTemplateI18nJson) {
        // Never returns null. No translations give an empty string.
        return isCustomerDescriptionJsonEmpty(descriptionTemplateI18nJson) ? "" : descriptionTemplateI18nJson;
    }

    /**
     * True when the customer {@code descriptionTemplate} translations equal the bootstrap defaults.
     * Treats null/empty maps as empty objects on both sides.
     */
    public static boolean descriptionTemplateI18nEqualsDefault(Map<String, String> descriptionTemplateI18n,
        Map<String, String> bootstrapDescriptionTemplateI18n) {
        // Null and empty are both normalised to an empty map, so null compares equal to {}.
        // Map.equals ignores entry order.
        Map<String, String> left = CollectionUtils.isEmpty(descriptionTemplateI18n) ? Collections.emptyMap()
            : descriptionTemplateI18n;
        Map<String, String> right = CollectionUtils.isEmpty(bootstrapDescriptionTemplateI18n)
            ? Collections.emptyMap()
            : bootstrapDescriptionTemplateI18n;
        return left.equals(right);
    }

    /**
     * Both JSON strings are parsed first, so differences in key order and formatting do not count.
     */
    public static boolean descriptionTemplateI18nEqualsDefault(String descriptionTemplateI18nJson,
        String bootstrapDescriptionTemplateI18nJson) {
        return descriptionTemplateI18nEqualsDefault(
            PropertyI18nHelper.getProperties(descriptionTemplateI18nJson),
            PropertyI18nHelper.getProperties(bootstrapDescriptionTemplateI18nJson));
    }
}
