/*
 * Checks how LocaleDetector dispatches a locale to one callback per supported locale, and how the
 * label helpers read alarm labels. A Recorder appends a tag for each callback it receives to a
 * list the test owns, so assertions see which callbacks ran and in what order. The label test
 * reads tenant names, cluster labels parsed from a service name, and a numeric template id.
 */
package com.veldevel.ocp.alarm.helper;

import com.veldevel.ocp.alarm.model.OcpLabels;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class LocaleAndLabelHelpersTest {

    /**
     * Records the name of each callback that is called.
     */
    private static class Recorder implements LocaleDetector.LocaleCallBack<List<String>, Void> {
        /**
         * Every callback goes through here; the Void result is always null, and the tag lands in
         * whichever list the dispatcher passed in.
         */
        private Void record(List<String> calls, String name) {
            calls.add(name);
            return null;
        }

        public Void onCH(List<String> calls) {
            return record(calls, "CH");
        }

        public Void onUS(List<String> calls) {
            return record(calls, "US");
        }

        public Void onTW(List<String> calls) {
            return record(calls, "TW");
        }

        public Void onJP(List<String> calls) {
            return record(calls, "JP");
        }

        public Void onUnknown(List<String> calls) {
            return record(calls, "Unknown");
        }
    }

    @Test
    void detectPicksTheCallbackOfTheLocale() {
        List<String> calls = new ArrayList<>();
        // ENGLISH matches none of the four locales with a callback of their own, so it reaches
        // onUnknown.
        for (Locale locale : List.of(Locale.CHINA, Locale.US, Locale.TAIWAN, Locale.JAPAN, Locale.ENGLISH)) {
            LocaleDetector.detect(locale, calls, new Recorder());
        }
        assertEquals(List.of("CH", "US", "TW", "JP", "Unknown"), calls);
    }

    @Test
    void processAllLocaleCallsEveryCallbackInOrder() {
        List<String> calls = new ArrayList<>();
        // A single call invokes every callback once, with the same list, in the order CH, US, TW,
        // JP, Unknown.
        LocaleDetector.processAllLocale(calls, new Recorder());
        assertEquals(List.of("CH", "US", "TW", "JP", "Unknown"), calls);
    }

    @Test
    void readsLabels() {
        OcpLabels labels = new OcpLabels();
        labels.put("tenant_name", "t1");
        // Names are tried in argument order and the first present wins: with only tenant_name set
        // the result is "t1", and once ob_tenant is set it is "t2". When no name is present the
        // result is null.
        assertEquals("t1", AlarmI18nLabelHelper.getAnyLabel(labels, "ob_tenant", "tenant_name"));
        labels.put("ob_tenant", "t2");
        assertEquals("t2", AlarmI18nLabelHelper.getAnyLabel(labels, "ob_tenant", "tenant_name"));
        assertNull(AlarmI18nLabelHelper.getAnyLabel(labels, "svr_ip"));

        // The service name splits at the colon into cluster name and id. When the id part is
        // empty, as in "c1:", both fall back to defaults, name "" and id "0", instead of keeping
        // "c1".
        assertEquals(Map.of("ob_cluster_name", "c1", "ob_cluster_id", "5"), LabelHelper.getOBLabelsFromServiceName("c1:5"));
        assertEquals(Map.of("ob_cluster_name", "", "ob_cluster_id", "0"), LabelHelper.getOBLabelsFromServiceName("c1:"));

        // A missing or non-numeric alarm_template_id gives 0 instead of throwing, while "12"
        // parses to 12.
        assertEquals(0L, LabelHelper.getAlarmTemplateId(labels));
        labels.put("alarm_template_id", "12");
        assertEquals(12L, LabelHelper.getAlarmTemplateId(labels));
        labels.put("alarm_template_id", "x12");
        assertEquals(0L, LabelHelper.getAlarmTemplateId(labels));
    }
}
