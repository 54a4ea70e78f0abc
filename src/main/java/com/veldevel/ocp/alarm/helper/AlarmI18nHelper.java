/*
 * Builds and fills multi-language property maps for alarm text, using PropertyI18nHelper for key
 * naming. Text comes from a resolver given by the caller, which is called once for each of four
 * fixed locales, and blank results are skipped. One method builds a fresh map, and another keeps
 * the translations already in a JSON string and fills only the gaps. A third writes a channel's
 * four message templates for one locale, and checks the required templates only when that locale
 * is the current one.
 */
package com.veldevel.ocp.alarm.helper;

import com.veldevel.ocp.alarm.model.OcpChannel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public final class AlarmI18nHelper {

    /**
     * The locales every i18n map is filled for; the order only sets the order of resolver calls.
     */
    private static final List<Locale> LOCALES = Arrays.asList(
            Locale.CHINA,
            Locale.US,
            Locale.TAIWAN,
            Locale.JAPAN);

    private AlarmI18nHelper() {
    }

    /**
     * 通过 messageResolver 解析 i18nKey 在各语言下的文本，生成该 property 的多语言 map。
     */
    public static Map<String, String> buildI18nMapFromKey(
            String i18nKey,
            String property,
            BiFunction<String, Locale, String> messageResolver) {
        Map<String, String> map = new HashMap<>();
        // A blank key or missing resolver gives an empty, mutable map instead of failing.
        if (StringUtils.isBlank(i18nKey) || messageResolver == null) {
            return map;
        }
        for (Locale locale : LOCALES) {
            String text = messageResolver.apply(i18nKey, locale);
            if (StringUtils.isNotBlank(text)) {
                // For example, property "name" with Locale.US stores the text under "name_en_us".
                PropertyI18nHelper.updateProperties(map, property, text, locale);
            }
        }
        return map;
    }


    /**
     * 解析 json 中已有的多语言，只对缺失的语言用 messageResolver 补充。
     */
    public static Map<String, String> resolveI18nField(String json, String i18nKey, String property,
        BiFunction<String, Locale, String> messageResolver) {
        // Blank JSON yields an empty map, so the loop below can still fill it.
        Map<String, String> properties = PropertyI18nHelper.getPropertiesCheckBlank(json);

        // Without a key or resolver, the parsed translations come back unchanged.
        if (StringUtils.isBlank(i18nKey) || messageResolver == null) {
            return properties;
        }
        for (Locale locale : LOCALES) {
            String jsonPro = PropertyI18nHelper.getProperty(properties, property, locale);
            // Existing translations win; the resolver is asked only for locales whose entry is
            // missing or blank.
            if (StringUtils.isNotBlank(jsonPro)) {
                continue;
            }
            String text = messageResolver.apply(i18nKey, locale);
            if (StringUtils.isNotBlank(text)) {
                PropertyI18nHelper.updateProperties(properties, property, text, locale);
            }
        }
        return properties;


    }

    public static void setTemplateProperties(OcpChannel channel, Map<String, String> i18n, Locale locale,
                                             Locale currentLocale) {
        if (i18n == null) {
            return;
        }
        // Validation runs only when writing the current locale, so other locales may be written
        // with empty or missing templates; currentLocale must not be null.
        if (currentLocale.equals(locale)) {
            Validate.isTrue(!com.veldevel.ocp.common.util.StringUtils.isEmpty(i18n.get("messageTemplate")),
                    "messagge template cannot be empty.");
            // The aggregation template is required only when aggregation is enabled on the
            // channel, and the recover aggregation check below follows the same rule.
            Validate.isTrue(!channel.getAggregationEnabled() || !com.veldevel.ocp.common.util.StringUtils.isEmpty(
                            i18n.get("aggregationMessageTemplate")),
                    "aggregation messagge template cannot be empty.");
            Validate.isTrue(!com.veldevel.ocp.common.util.StringUtils.isEmpty(i18n.get("recoverMessageTemplate")),
                    "recover messagge template cannot be empty.");
            Validate.isTrue(!channel.getRecoverAggregationEnabled() || !com.veldevel.ocp.common.util.StringUtils.isEmpty(
                            i18n.get("recoverAggregationMessageTemplate")),
                            "recover aggregation messagge template cannot be empty.");
        }

        // All four templates are written even when a value is absent, so a missing entry in i18n
        // is stored as null for this locale; the channel's i18n maps must be non-null and mutable.
        PropertyI18nHelper.updateProperties(channel.getMessageTemplateI18n(),
                "message_template",
                i18n.get("messageTemplate"),
                locale);
        PropertyI18nHelper.updateProperties(channel.getAggregationMessageTemplateI18n(),
                "aggregation_message_template",
                i18n.get("aggregationMessageTemplate"),
                locale);
        PropertyI18nHelper.updateProperties(channel.getRecoverMessageTemplateI18n(),
                "recover_message_template",
                i18n.get("recoverMessageTemplate"),
                locale);
        PropertyI18nHelper.updateProperties(channel.getRecoverAggregationMessageTemplateI18n(),
                "recover_aggregation_message_template",
                i18n.get("recoverAggregationMessageTemplate"),
                locale);
    }

}
