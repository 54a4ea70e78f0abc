/*
 * Checks that hand-written model classes compare by value. For each model, two objects built by
 * the same supplier must be equal with equal hash codes, and changing one field on one of them
 * must break equality. The changed field proves that field takes part in equals; in several cases
 * the builder never set it.
 */
package com.veldevel.ocp.alarm.model;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class ModelEqualityTest {

    /**
     * A fixed instant gives both builds equal timestamps; times taken from the clock at each call
     * could differ.
     */
    private static final OffsetDateTime AT = OffsetDateTime.of(2026, 12, 18, 8, 0, 0, 0, ZoneOffset.UTC);

    /**
     * Two separately built objects are equal with equal hash codes, and no longer equal once one
     * compared field of one of them changes.
     */
    private static <T> void assertValueEquality(Supplier<T> build, Consumer<T> change) {
        // The supplier runs twice so the objects are separate instances and equality cannot come
        // from identity.
        T one = build.get();
        T other = build.get();
        assertEquals(one, other);
        // Hash codes are compared only while the objects are equal; after the change only
        // inequality is checked, since unequal objects may share a hash.
        assertEquals(one.hashCode(), other.hashCode());
        change.accept(other);
        assertNotEquals(one, other);
    }

    @Test
    void handWrittenModelsCompareByValue() {
        assertValueEquality(() -> new OcpSubscription().id(1L).name("s").appTypes(List.of(OcpAppType.OCP))
            .condition(OcpSubscriptionCondition.builder().alarmTemplateIds(List.of(2L)).build()), s -> s.setName("t"));
        assertValueEquality(() -> new OcpAlarmFilter().id(1L).scope(OcpAlarmScope.HOST).untilAt(AT)
            .addMatchConditionsItem(new OcpMatchCondition().obCluster("c1")), f -> f.setUntilAt(AT.plusDays(1)));
        assertValueEquality(() -> OcpAlarmMetricMeta.builder().alarmMetric("m").metricExpression("m{a=b}")
            .appType(OcpAppType.OCEANBASE).build(), m -> m.setMetricExpression("m{a=c}"));
        // The change adds a host IP to a list that was empty, so list contents count in equals.
        assertValueEquality(() -> new OcpMatchCondition().obCluster("c1").addObTenantsItem("t1"),
            c -> c.addHostIpsItem("127.0.0.1"));
        assertValueEquality(() -> new OcpBuildInLabels().obClusterName("c1").svrIp("127.0.0.1"),
            l -> l.setSvrIp("127.0.0.2"));
        // The builder sets only the wait time, so here a field going from unset to 60 must break
        // equality.
        assertValueEquality(() -> new OcpAggregationRule().aggregateWaitSeconds(10), r -> r.setAggregateIntervalSeconds(60));
        assertValueEquality(() -> new OcpTestNotification().recipientUid("u1").message("m").sentAt(AT),
            n -> n.setMessage("n"));
        assertValueEquality(() -> OcpObErrorCode.builder().errorCode("4012").errorCodeDefinition("timeout").build(),
            e -> e.setErrorCodeDescription("d"));
    }
}
