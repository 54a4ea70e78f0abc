/*
 * Writes alarm models to JSON with JsonUtils, checks fragments of the text, then reads the JSON
 * back and compares it with the original. roundTrip does this for any model, so the final check
 * only covers the fields that the model's equals compares. The tests then inspect read-back fields
 * directly: enum wire names, a date-time offset, a nested rate limit and a derived address. Each
 * test builds its own model, and nothing is shared between them.
 */
package com.veldevel.ocp.alarm.model;

import com.veldevel.ocp.common.json.JsonUtils;
import com.veldevel.ocp.core.constant.ob.cluster.ObClusterType;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModelJsonTest {

    private static <T> T roundTrip(T value, String... jsonParts) {
        String json = JsonUtils.toJsonString(value);
        for (String part : jsonParts) {
            // The whole JSON text is the failure message, so a missing fragment shows what was
            // actually written.
            assertTrue(json.contains(part), json);
        }
        // value.getClass() yields the runtime class, so the text is read back into exactly the
        // class that was written, and the cast restores the static type.
        @SuppressWarnings("unchecked")
        T read = (T) JsonUtils.fromJson(json, value.getClass());
        assertEquals(value, read);
        return read;
    }

    @Test
    void subscriptionWithConditionAndLevelChannels() {
        OcpSubscription subscription = new OcpSubscription().id(1L).uid("u1").name("s1")
            .appTypes(List.of(OcpAppType.OCEANBASE))
            .condition(OcpSubscriptionCondition.builder().alarmGroupIds(List.of(3L))
                .subscriptionType(OcpSubscriptionCondition.SubscriptionType.GROUP).build())
            .addLevelChannelsSettingsItem(OcpLevelChannels.builder().level(1).channelIds(List.of(7L)).build());
        // The flag keeps its "is" prefix in the JSON key, as the fragment below expects.
        subscription.setIsLimitEnabled(true);
        subscription.setChannelsRateLimit(List.of(ChannelsRateLimit.builder().channelIds(List.of(7L))
            .rateLimit(RateLimit.builder().limitCount(5).limitPeriod(RateLimit.LimitPeriodEnum.HOUR).build()).build()));

        // The subscription type is written as "Group" while the limit period is written as "HOUR",
        // so each enum has its own wire form. The channels fragment also requires level to come
        // before channelIds.
        OcpSubscription read = roundTrip(subscription, "\"isLimitEnabled\":true", "\"subscriptionType\":\"Group\"",
            "\"levelChannelsSettings\":[{\"level\":1,\"channelIds\":[7]", "\"limitPeriod\":\"HOUR\"");
        assertTrue(read.getIsLimitEnabled());
        // The nested rate-limit list is compared on its own as well.
        assertEquals(subscription.getChannelsRateLimit(), read.getChannelsRateLimit());
        assertEquals(OcpSubscriptionCondition.SubscriptionType.GROUP, read.getCondition().getSubscriptionType());
    }

    @Test
    void channelSettingsWithEmailChannel() {
        OcpChannelSettings settings = OcpChannelSettings.builder().emailChannel(EmailChannel.builder()
            .smtpHost("localhost").smtpPort(25).useTLS(false).toEMailList(List.of("ops@example.com")).build()).build();
        // The key keeps the "useTLS" spelling, and false is written out, not omitted.
        OcpChannelSettings read = roundTrip(settings, "\"toEMailList\":[\"ops@example.com\"]", "\"useTLS\":false");
        assertEquals(List.of("ops@example.com"), read.getEmailChannel().getToEMailList());
    }

    @Test
    void alarmFilterWithStatusAndUntilAt() {
        OffsetDateTime untilAt = OffsetDateTime.of(2026, 12, 31, 8, 0, 0, 0, ZoneOffset.ofHours(8));
        OcpAlarmFilter filter = new OcpAlarmFilter().id(2L).description("d").appType(OcpAppType.OCEANBASE)
            .scope(OcpAlarmScope.HOST).untilAt(untilAt)
            .addMatchConditionsItem(new OcpMatchCondition().obCluster("c1").addHostIpsItem("127.0.0.1"))
            .addAlarmTypesItem("host_cpu_usage_high");
        filter.setStatus(OcpAlarmFilter.AlarmFilterStatus.VALID);

        // untilAt keeps its +08:00 offset in the text instead of being shifted to UTC. It reads
        // back equal, and OffsetDateTime equality includes the offset.
        OcpAlarmFilter read = roundTrip(filter, "\"status\":\"VALID\"", "\"untilAt\":\"2026-12-31T08:00:00+08:00\"",
            "\"hostIps\":[\"127.0.0.1\"]");
        assertEquals(OcpAlarmFilter.AlarmFilterStatus.VALID, read.getStatus());
        assertEquals(untilAt, read.getUntilAt());
    }

    @Test
    void alarmTargetWithItsInstances() {
        AlarmTargetInstance instance = AlarmTargetInstance.builder()
            .cluster(new AlarmTargetInstance.AlarmTargetCluster(1L, 100L, "c1", ObClusterType.PRIMARY))
            .arbitrations(List.of(new AlarmTargetInstance.Arbitration(41L, "127.0.0.9", 2882))).build();
        AlarmTarget target = AlarmTarget.builder().appType(OcpAppType.OCEANBASE).scope(OcpAlarmScope.ARBITRATION)
            .includeTargets(List.of(instance)).build();
        String json = JsonUtils.toJsonString(target);
        // addressV2 is not written, yet after reading it is present, made of the arbitration's IP
        // and port joined by a colon.
        assertFalse(json.contains("addressV2"), json);
        AlarmTarget read = roundTrip(target, "\"appType\":\"OCEANBASE\"", "\"includeTargets\":[{\"cluster\":");
        assertEquals("127.0.0.9:2882", read.getIncludeTargets().get(0).getArbitrations().get(0).getAddressV2());
    }
}
