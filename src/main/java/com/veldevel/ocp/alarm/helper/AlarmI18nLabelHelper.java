/*
 * Looks up the first of several candidate label keys that the labels contain, in the order given,
 * and returns its value, or null when none is present.
 */
package com.veldevel.ocp.alarm.helper;

import com.veldevel.ocp.alarm.model.OcpLabels;

public class AlarmI18nLabelHelper {
    public static String getAnyLabel(OcpLabels labels, String... keys) {
        for (String key : keys) {
            if (labels.containsKey(key)) {
                return labels.get(key);
            }
        }
        return null;
    }
}
