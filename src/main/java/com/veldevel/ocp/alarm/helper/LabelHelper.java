/*
 * Derives label values used by alarms: a cluster name and id from a service name, and a template
 * id read from the labels with a default fallback.
 */
package com.veldevel.ocp.alarm.helper;

import com.veldevel.ocp.alarm.constants.AlarmConstants;
import com.veldevel.ocp.alarm.model.OcpLabels;

import java.util.HashMap;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;

@Slf4j
public class LabelHelper {

    public static Map<String, String> getOBLabelsFromServiceName(String serviceName) {
        // serviceName is expected as "<clusterName>:<clusterId>"
        String[] pair = serviceName.split(":");
        Map<String, String> labels = new HashMap<>();
        // For example, "c1:7" gives name c1 and id 7, while "a" or "a:b:c" gives an empty name and
        // id "0"; a null serviceName throws.
        if (pair.length == 2) {
            labels.put("ob_cluster_name", pair[0]);
            labels.put("ob_cluster_id", pair[1]);
        } else {
            labels.put("ob_cluster_name", "");
            labels.put("ob_cluster_id", "0");
        }
        return labels;
    }

    public static Long getAlarmTemplateId(OcpLabels labels) {
        String templateIdRaw = labels.get("alarm_template_id");
        Long alarmTemplateId = AlarmConstants.DEFAULT_ALARM_TEMPLATE_ID;
        try {
            // A missing or empty label gives the default, and a non-numeric value such as "x" is
            // logged and also leaves the default.
            alarmTemplateId = StringUtils.isEmpty(templateIdRaw) ? AlarmConstants.DEFAULT_ALARM_TEMPLATE_ID
                : Long.parseLong(templateIdRaw);
        } catch (Exception e) {
            log.warn("invalid templateId");
        }
        return alarmTemplateId;
    }
}
