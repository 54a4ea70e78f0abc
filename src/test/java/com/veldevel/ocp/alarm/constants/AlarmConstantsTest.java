/*
 * Checks the alarm constants: the per-level description lists, the split of alarm statuses into
 * active and terminated sets, that the default summary template uses only variables the default
 * environment mapping defines, and the fixed set of instance labels.
 */
package com.veldevel.ocp.alarm.constants;

import com.veldevel.ocp.alarm.model.OcpAlarmStatus;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AlarmConstantsTest {

    @Test
    void levelDescriptionsStatusSetsAndTemplateDefaults() {
        // Each description list holds three entries, and index 2 is the English one.
        assertEquals(List.of("停服", "停服", "Down"), AlarmConstants.ALARM_LEVEL_DESC.get(AlarmConstants.ALARM_LEVEL_DOWN));
        assertEquals("Info", AlarmConstants.ALARM_LEVEL_DESC.get(AlarmConstants.ALARM_LEVEL_INFO).get(2));
        // The cleared level has no description entry, so get returns null.
        assertNull(AlarmConstants.ALARM_LEVEL_DESC.get(AlarmConstants.ALARM_LEVEL_CLEARED));

        assertEquals(Set.of(OcpAlarmStatus.INACTIVE, OcpAlarmStatus.EXPIRED, OcpAlarmStatus.RESOLVED),
            AlarmConstants.TERMINATED_ALARM_STATUSES);
        // The union must cover all seven statuses, and with four active plus three terminated the
        // two sets cannot overlap.
        Set<OcpAlarmStatus> all = new HashSet<>(AlarmConstants.ACTIVED_ALARM_STATUSES);
        all.addAll(AlarmConstants.TERMINATED_ALARM_STATUSES);
        assertEquals(EnumSet.allOf(OcpAlarmStatus.class), all);
        assertEquals(4, AlarmConstants.ACTIVED_ALARM_STATUSES.size());

        // Quoting the prefix and suffix makes any regex metacharacters in them match literally;
        // (\w+) captures the variable name between them.
        Matcher variables = Pattern.compile(Pattern.quote(AlarmConstants.DEFAULT_VARIABLE_PREFIX) + "(\\w+)"
            + Pattern.quote(AlarmConstants.DEFAULT_VARIABLE_SUFFIX)).matcher(AlarmConstants.DEFAULT_ALARM_SUMMARY_TEMPLATE);
        int count = 0;
        // Every match is checked against the mapping and counted; exactly two variables are
        // expected.
        for (; variables.find(); count++) {
            assertTrue(AlarmConstants.ALARM_RULE_ENVIRONMENT_DEFAULT_MAPPING.containsKey(variables.group(1)));
        }
        assertEquals(2, count);

        assertEquals(Set.of("ob_cluster_id", "tenant_name", "zone", "svr_ip", "obproxy_cluster_id", "trans_hash",
            "ob_db_id", "sql_id"), AlarmLabels.INSTANCE_LABELS);
    }
}
