/*
 * Checks how AlarmOverviewRuleType maps numeric values and description strings to constants, its
 * classification predicates, and the numeric values of two AlarmModifyMarkType constants.
 */
package com.veldevel.ocp.alarm.enums;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AlarmEnumsTest {

    @Test
    void ruleTypesAndModifyMarksMapTheirCodes() {
        assertEquals(AlarmOverviewRuleType.ALARM_TARGET, AlarmOverviewRuleType.fromValue(2));
        assertEquals(AlarmOverviewRuleType.APPTYPE_AND_SCOPE, AlarmOverviewRuleType.fromDesc("APPTYPE_AND_SCOPE"));
        // Input that matches no constant, such as the number 9 or a null description, falls back
        // to UNKNOWN_TYPE instead of throwing or returning null.
        assertEquals(AlarmOverviewRuleType.UNKNOWN_TYPE, AlarmOverviewRuleType.fromValue(9));
        assertEquals(AlarmOverviewRuleType.UNKNOWN_TYPE, AlarmOverviewRuleType.fromDesc(null));
        // isValid rejects that fallback constant, so callers can tell a parsed type from an
        // unknown one.
        assertFalse(AlarmOverviewRuleType.isValid(AlarmOverviewRuleType.UNKNOWN_TYPE));
        assertTrue(AlarmOverviewRuleType.isValid(AlarmOverviewRuleType.ALARM_RULE));
        assertTrue(AlarmOverviewRuleType.isRuleAndTarget(AlarmOverviewRuleType.ALARM_TARGET));
        assertTrue(AlarmOverviewRuleType.isAppTypeAndScope(AlarmOverviewRuleType.APPTYPE_AND_SCOPE));

        assertEquals(1, AlarmModifyMarkType.EXPRESSION_NOT.getValue());
        assertEquals(2, AlarmModifyMarkType.EXPRESSION_AND_DURATION_NOT.getValue());
    }
}
