/*
 * Checks the JSON wire value of each alarm enum and the lookup methods that map a value back to a
 * constant. assertWire writes the constant as a quoted string and reads that same string back to
 * the constant. Lookups here are case-sensitive, and on a mismatch most return null while one
 * returns UNKNOWN.
 */
package com.veldevel.ocp.alarm.model;

import com.veldevel.ocp.common.json.JsonUtils;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EnumWireValuesTest {

    private static <T> void assertWire(String wire, T value, Class<T> type) {
        assertEquals("\"" + wire + "\"", JsonUtils.toJsonString(value));
        assertEquals(value, JsonUtils.fromJson("\"" + wire + "\"", type));
    }

    @Test
    void enumsWriteAndReadTheirWireValues() {
        // AlarmLevel writes its display name but also reads a bare number: 4 gives CAUTION, and
        // level 0 has no constant.
        assertEquals("\"Down\"", JsonUtils.toJsonString(AlarmLevel.DOWN));
        assertEquals(AlarmLevel.CAUTION, JsonUtils.fromJson("4", AlarmLevel.class));
        assertEquals(AlarmLevel.DOWN, JsonUtils.fromJson(JsonUtils.toJsonString(AlarmLevel.DOWN), AlarmLevel.class));
        assertNull(AlarmLevel.fromLevel(0));

        assertWire("Markdown", ChannelMessageTemplateType.MARKDOWN, ChannelMessageTemplateType.class);
        // The lookup is case-sensitive and falls back to UNKNOWN, whereas the other lookups below
        // give null for a case mismatch or an unknown value.
        assertEquals(ChannelMessageTemplateType.UNKNOWN, ChannelMessageTemplateType.fromValue("markdown"));

        assertWire("employe_id", OcpRecipientAddrSource.EMPLOYE_ID, OcpRecipientAddrSource.class);
        assertNull(OcpRecipientAddrSource.fromValue("EMAIL"));
        assertTrue(OcpRecipientAddrSource.isNone(OcpRecipientAddrSource.NONE));
        // A null argument gives false instead of throwing.
        assertFalse(OcpRecipientAddrSource.isNone(null));

        assertWire("DAY", RateLimit.LimitPeriodEnum.DAY, RateLimit.LimitPeriodEnum.class);
        assertNull(RateLimit.LimitPeriodEnum.fromValue("day"));

        assertWire("Template", OcpSubscriptionCondition.SubscriptionType.TEMPLATE,
            OcpSubscriptionCondition.SubscriptionType.class);
        assertNull(OcpSubscriptionCondition.SubscriptionType.fromValue("TEMPLATE"));

        assertWire("EXPIRED", OcpAlarmFilter.AlarmFilterStatus.EXPIRED, OcpAlarmFilter.AlarmFilterStatus.class);
        assertNull(OcpAlarmFilter.AlarmFilterStatus.fromValue("Expired"));
    }
}
