/*
 * Stores one property's translations in a flat string map, keyed by the property name plus a
 * lowercase language_country suffix, and converts such maps to and from JSON. Lookups either read
 * one locale or fall back through a priority list of locales. Updates write into the caller's map
 * in place. Locales turn into key suffixes through getLocaleLanguage and back through getLocale.
 */
package com.veldevel.ocp.alarm.helper;

import com.veldevel.ocp.common.json.JsonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

public class PropertyI18nHelper {

    /**
     * Fallback order when the requested locale is missing: US English first, then simplified
     * Chinese, Taiwan and Japan.
     */
    private static final List<Locale> defaultLocaleOrders = Arrays.asList(
            Locale.US,
            Locale.CHINA,
            Locale.TAIWAN,
            Locale.JAPAN
    );

    public static String getProperty(Map<String, String> properties, String property, Locale locale) {
        // A null or empty map gives null without building a key.
        return CollectionUtils.isEmpty(properties) ? null : properties.get(i18nPropertyFormat(property, locale));
    }

    /**
     * @return 优先选择 locale , 如果不存在，从 defaultLocaleOrders 中按照优先级选择一个有的
     */
    public static String getPropertyOrAnyDefault(Map<String, String> properties, String property, Locale locale) {
        // Checks that the key is present, not its value, so a stored null or blank beats the
        // fallbacks; a null map throws here.
        if (containProperty(properties, property, locale)) {
            return getProperty(properties, property, locale);
        }

        for (Locale loc : defaultLocaleOrders) {
            if (containProperty(properties, property, loc)) {
                return getProperty(properties, property, loc);
            }
        }
        return null;
    }

    /**
     * @param orderedLocales 需要在构造参数的时候，自己设置好优先级，第一个去查找properties中的property, 查找不到，查找第二个，以此类推，最后都查找不到，返回null
     */
    public static String getPropertyOrAnyDefault(Map<String, String> properties, String property, List<Locale> orderedLocales) {
        // An empty list gives null.
        for (Locale loc : orderedLocales) {
            if (containProperty(properties, property, loc)) {
                return getProperty(properties, property, loc);
            }
        }
        return null;
    }

    public static Boolean containProperty(Map<String, String> properties, String property, Locale locale) {
        return properties.containsKey(i18nPropertyFormat(property, locale));
    }

    public static String updatePropertiesJson(Map<String, String> properties, String property, String value, Locale locale) {
        // Changes the caller's map before serializing it, so both the map and the returned JSON
        // hold the new value.
        properties.put(i18nPropertyFormat(property, locale), value);
        return JsonUtils.toJsonString(properties);
    }

    public static void updateProperties(Map<String, String> properties, String property, String value, Locale locale) {
        properties.put(i18nPropertyFormat(property, locale), value);
    }

    public static String i18nPropertyFormat(String property, Locale locale) {
        // For example, "message_template" with Locale.TAIWAN becomes "message_template_zh_tw".
        return property + "_" + getLocaleLanguage(locale).toLowerCase();
    }

    public static Map<String, String> getProperties(String propertiesJson) {
        HashMap<String, String> properties = JsonUtils.fromJson(propertiesJson, HashMap.class);
        // A null or empty parse result becomes a new empty HashMap, so callers can always add
        // entries.
        return CollectionUtils.isEmpty(properties) ? new HashMap<>() : properties;
    }

    public static Map<String, String> getPropertiesCheckBlank(String propertiesJson) {
        // Unlike getProperties, blank JSON returns an empty map before any parsing.
        if (StringUtils.isBlank(propertiesJson)) {
            return new HashMap<>();
        }
        HashMap<String, String> properties = JsonUtils.fromJson(propertiesJson, HashMap.class);
        return CollectionUtils.isEmpty(properties) ? new HashMap<>() : properties;
    }

    public static String getLocaleLanguage(Locale locale) {
        // Locale.CHINA gives "zh_CN", and a language-only locale gives e.g. "en_" with an empty
        // country.
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public static Locale getLocale(String language) {
        // Expects language_country such as "zh_CN"; text without an underscore throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = language.split("_");
        return new Locale(parts[0], parts[1]);
    }
}
