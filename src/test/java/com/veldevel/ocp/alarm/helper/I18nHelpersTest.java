/*
 * Exercises the locale-keyed property helpers and the alarm i18n helpers through their static
 * methods. Property maps key each value by a base name plus a lowercased locale suffix, and
 * lookups fall back across locales when the requested one is absent. A resolver lambda answers per
 * locale and logs every locale it is asked for. Tests can therefore assert both the maps built
 * from those answers and which lookups happened, in what order. Each test builds its own maps and
 * lists, so no state carries between tests.
 */
package com.veldevel.ocp.alarm.helper;

import com.veldevel.ocp.alarm.model.OcpChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class I18nHelpersTest {

    /**
     * Message key handed to the resolver, which appends a locale suffix to it, so expected values
     * read "Alarm.Name-cn" and "Alarm.Name-us".
     */
    private static final String KEY = "Alarm.Name";

    /**
     * Answers for China and the US, a blank text for Taiwan and nothing for Japan; records what it
     * was asked.
     */
    private static BiFunction<String, Locale, String> resolver(List<Locale> asked) {
        // Each test passes its own list, so the order of entries is the order in which the helper
        // under test called the resolver.
        return (key, locale) -> {
            // Logging comes before the answer is chosen, so calls that end in null or a blank
            // string are recorded too.
            asked.add(locale);
            return Locale.CHINA.equals(locale) ? key + "-cn" : Locale.US.equals(locale) ? key + "-us"
                : Locale.TAIWAN.equals(locale) ? " " : null;
        };
    }

    @Test
    void propertiesAreKeyedByLocaleAndFallBackInOrder() {
        // The suffix is the locale's language and country, lowercased and joined with an
        // underscore: CHINA gives "_zh_cn".
        assertEquals("message_template_zh_cn", PropertyI18nHelper.i18nPropertyFormat("message_template", Locale.CHINA));

        Map<String, String> properties = PropertyI18nHelper.getProperties("{}");
        // Fallback trace for KOREA, which is never stored: with only JAPAN present it yields "ja",
        // adding TAIWAN makes it "tw", adding CHINA makes it "cn", adding US makes it "us", so
        // across these four locales the fallback prefers US, then CHINA, then TAIWAN, then JAPAN.
        PropertyI18nHelper.updateProperties(properties, "name", "ja", Locale.JAPAN);
        assertEquals("ja", PropertyI18nHelper.getPropertyOrAnyDefault(properties, "name", Locale.KOREA));
        PropertyI18nHelper.updateProperties(properties, "name", "tw", Locale.TAIWAN);
        assertEquals("tw", PropertyI18nHelper.getPropertyOrAnyDefault(properties, "name", Locale.KOREA));
        PropertyI18nHelper.updateProperties(properties, "name", "cn", Locale.CHINA);
        assertEquals("cn", PropertyI18nHelper.getPropertyOrAnyDefault(properties, "name", Locale.KOREA));
        // The JSON variant updates the passed map in place, as the next assertion sees "us", and
        // also returns the serialized map, which is parsed back further down.
        String json = PropertyI18nHelper.updatePropertiesJson(properties, "name", "us", Locale.US);
        assertEquals("us", PropertyI18nHelper.getPropertyOrAnyDefault(properties, "name", Locale.KOREA));
        // An exact locale match beats the fallback order: JAPAN gets "ja" although US is stored.
        assertEquals("ja", PropertyI18nHelper.getPropertyOrAnyDefault(properties, "name", Locale.JAPAN));
        // With a list, the locales are tried in list order first: KOREA is missing, so TAIWAN's
        // "tw" is returned ahead of CHINA's "cn".
        assertEquals("tw", PropertyI18nHelper.getPropertyOrAnyDefault(properties, "name",
            List.of(Locale.KOREA, Locale.TAIWAN, Locale.CHINA)));
        // A base name stored for no locale gives null rather than an exception.
        assertNull(PropertyI18nHelper.getPropertyOrAnyDefault(properties, "other", Locale.US));

        // Serializing and parsing keeps every entry, so the map read from the returned JSON equals
        // the live one.
        assertEquals(properties, PropertyI18nHelper.getProperties(json));
        assertEquals("cn", PropertyI18nHelper.getProperty(PropertyI18nHelper.getPropertiesCheckBlank(json), "name",
            Locale.CHINA));
    }

    @Test
    void localesParseAndEmptyJsonGivesAMapToFill() {
        // The string is split on the underscore into language and country, and a string with no
        // country part throws ArrayIndexOutOfBoundsException. The reverse conversion keeps the
        // country uppercase, unlike the lowercase property suffix.
        assertEquals(Locale.CHINA, PropertyI18nHelper.getLocale("zh_CN"));
        assertEquals("zh_CN", PropertyI18nHelper.getLocaleLanguage(Locale.CHINA));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> PropertyI18nHelper.getLocale("zh"));

        // Both "{}" and a blank string yield an empty map that accepts put, so callers can fill
        // the result directly.
        for (Map<String, String> empty : List.of(PropertyI18nHelper.getProperties("{}"),
            PropertyI18nHelper.getPropertiesCheckBlank("  "))) {
            assertTrue(empty.isEmpty());
            empty.put("a", "b");
        }
        // Malformed JSON surfaces as IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> PropertyI18nHelper.getProperties("{"));
    }

    @Test
    void buildI18nMapFromKeySkipsBlankTranslations() {
        // Only CHINA and US get nonblank answers, so only their keys appear; TAIWAN's blank text
        // and JAPAN's null add nothing. A blank key gives an empty map, although the resolver
        // would have answered for CHINA and US.
        Map<String, String> map = AlarmI18nHelper.buildI18nMapFromKey(KEY, "name", resolver(new ArrayList<>()));
        assertEquals(Map.of("name_zh_cn", "Alarm.Name-cn", "name_en_us", "Alarm.Name-us"), map);
        assertEquals(Map.of(), AlarmI18nHelper.buildI18nMapFromKey(" ", "name", resolver(new ArrayList<>())));
    }

    @Test
    void resolveI18nFieldAsksOnlyForMissingLocales() {
        List<Locale> asked = new ArrayList<>();
        // CHINA already holds a nonblank value; US holds only a blank one, which counts as
        // missing.
        String json = "{\"name_zh_cn\":\"kept\",\"name_en_us\":\" \"}";
        Map<String, String> resolved = AlarmI18nHelper.resolveI18nField(json, KEY, "name", resolver(asked));
        assertEquals(Map.of("name_zh_cn", "kept", "name_en_us", "Alarm.Name-us"), resolved);
        // The resolver is called for US, TAIWAN and JAPAN in that order and never for CHINA, so
        // kept values are not looked up again. Only US gains a value, because TAIWAN answers blank
        // and JAPAN answers null.
        assertEquals(List.of(Locale.US, Locale.TAIWAN, Locale.JAPAN), asked);

        // Cleared so that the next check sees only calls from the second resolve.
        asked.clear();
        // With an empty key the parsed JSON comes back unchanged, blank US value included, and the
        // resolver is not called at all.
        assertEquals(Map.of("name_zh_cn", "kept", "name_en_us", " "),
            AlarmI18nHelper.resolveI18nField(json, "", "name", resolver(asked)));
        assertEquals(List.of(), asked);
    }

    @Test
    void setTemplatePropertiesChecksAndStoresTheTemplates() {
        OcpChannel channel = OcpChannel.builder().aggregationEnabled(false).recoverAggregationEnabled(false).build();
        // Copied into a HashMap because the test puts into it later; the map from Map.of cannot be
        // changed.
        Map<String, String> i18n = new HashMap<>(Map.of("messageTemplate", "m", "recoverMessageTemplate", "r",
            "recoverAggregationMessageTemplate", "ra"));
        // Template names come in camelCase and are stored under a snake_case base plus the locale
        // suffix. With aggregation disabled and no aggregation template given, the aggregation map
        // still gets a zh_cn key; only that key's presence is checked.
        AlarmI18nHelper.setTemplateProperties(channel, i18n, Locale.CHINA, Locale.CHINA);
        assertEquals(Map.of("message_template_zh_cn", "m"), channel.getMessageTemplateI18n());
        assertEquals("r", channel.getRecoverMessageTemplateI18n().get("recover_message_template_zh_cn"));
        assertEquals("ra",
            channel.getRecoverAggregationMessageTemplateI18n().get("recover_aggregation_message_template_zh_cn"));
        assertTrue(channel.getAggregationMessageTemplateI18n().containsKey("aggregation_message_template_zh_cn"));

        // Once aggregation is enabled, a missing aggregation template is rejected.
        channel.setAggregationEnabled(true);
        assertThrows(IllegalArgumentException.class,
            () -> AlarmI18nHelper.setTemplateProperties(channel, i18n, Locale.CHINA, Locale.CHINA));
        // Supplying the aggregation template while blanking the main template is rejected too when
        // both locales are CHINA.
        i18n.put("aggregationMessageTemplate", "a");
        i18n.put("messageTemplate", "");
        assertThrows(IllegalArgumentException.class,
            () -> AlarmI18nHelper.setTemplateProperties(channel, i18n, Locale.CHINA, Locale.CHINA));
        // The same inputs pass with US first and CHINA second, and the aggregation template is
        // stored under the en_us suffix, so the first locale picks the suffix of the stored keys.
        AlarmI18nHelper.setTemplateProperties(channel, i18n, Locale.US, Locale.CHINA);
        assertEquals("a", channel.getAggregationMessageTemplateI18n().get("aggregation_message_template_en_us"));
    }

    @Test
    void descriptionTemplateTranslations() {
        // Null, blank text and JSON objects without entries, with or without whitespace inside the
        // braces, all count as empty; the value is the assertion message.
        for (String empty : new String[] {null, "  ", "{}", "{ }"}) {
            assertTrue(AlarmRuleDescriptionTemplateI18n.isCustomerDescriptionJsonEmpty(empty), empty);
        }
        String json = "{\"d_zh_cn\":\"x\",\"d_en_us\":\"y\"}";
        assertFalse(AlarmRuleDescriptionTemplateI18n.isCustomerDescriptionJsonEmpty(json));
        // A nonempty template comes back as the same string, an empty one as "", and the map form
        // turns null into an empty map.
        assertEquals(json, AlarmRuleDescriptionTemplateI18n.effectiveDescriptionTemplate(json));
        assertEquals("", AlarmRuleDescriptionTemplateI18n.effectiveDescriptionTemplate("{}"));
        assertEquals(Map.of(), AlarmRuleDescriptionTemplateI18n.effectiveDescriptionTemplateMap(null));

        // Equality compares parsed entries, so key order and spacing don't matter, while a missing
        // locale entry makes the templates differ. The cast on null selects the Map overload, for
        // which null equals an empty map.
        assertTrue(AlarmRuleDescriptionTemplateI18n.descriptionTemplateI18nEqualsDefault(json,
            "{\"d_en_us\":\"y\", \"d_zh_cn\":\"x\"}"));
        assertFalse(AlarmRuleDescriptionTemplateI18n.descriptionTemplateI18nEqualsDefault(json, "{\"d_en_us\":\"y\"}"));
        assertTrue(AlarmRuleDescriptionTemplateI18n.descriptionTemplateI18nEqualsDefault((Map<String, String>) null,
            Map.of()));
    }
}
