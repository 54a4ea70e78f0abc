/*
 * Checks the ConditionalExecutor guard helpers and the keyed progress holders for execute times
 * and ids. Every executor call that runs appends to one list, so the final list shows exactly
 * which actions ran and with what value. The progress holders are reached through static methods
 * keyed by a string, so a value set under "time" or "id" is what later calls with that key read.
 */
package com.veldevel.ocp.alarm.helper;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class UtilityHelpersTest {

    @Test
    void conditionalExecutorRunsOnlyWhenItsConditionHolds() {
        List<Object> ran = new ArrayList<>();
        // The predicate receives the value itself: 3 > 2 runs the action, 1 > 2 does not.
        ConditionalExecutor.ifTrue(3, t -> t > 2, ran::add);
        ConditionalExecutor.ifTrue(1, t -> t > 2, ran::add);
        ConditionalExecutor.ifNotNull("a", ran::add);
        ConditionalExecutor.ifNotNull(null, ran::add);
        ConditionalExecutor.ifTwoParasNotNull("b", "c", (t, u) -> ran.add(t + u));
        ConditionalExecutor.ifTwoParasNotNull("b", null, (t, u) -> ran.add(t + u));
        // A blank string " " counts as not empty; only "" is skipped, and for collections only the
        // empty list is skipped.
        ConditionalExecutor.ifNotEmpty(" ", ran::add);
        ConditionalExecutor.ifNotEmpty("", ran::add);
        ConditionalExecutor.ifNotEmpty(List.of(4), ran::add);
        ConditionalExecutor.ifNotEmpty(List.of(), ran::add);
        // These variants apply the first function and pass its result on: "dd" becomes its length
        // 2 and "e" becomes List.of("e"). A null input runs neither function.
        ConditionalExecutor.ifNotNullTwoFuncDiffType("dd", String::length, ran::add);
        ConditionalExecutor.ifNotNullTwoFuncDiffType(null, String::length, ran::add);
        ConditionalExecutor.ifNotNullTwoFuncMidParaForList("e", List::of, ran::add);
        ConditionalExecutor.ifNotNullTwoFuncMidParaForList(null, List::of, ran::add);
        assertEquals(List.of(3, "a", "bc", " ", List.of(4), 2, List.of("e")), ran);
    }

    @Test
    void progressPerKeyOnlyMovesForward() {
        OffsetDateTime start = OffsetDateTime.of(2026, 12, 18, 8, 0, 0, 0, ZoneOffset.ofHours(8));
        // The first read of a key stores and returns the default, and a later read with another
        // default still returns the stored value.
        assertEquals(start, AlarmTaskExecuteStat.getCurrentExecuteTime("time", start));
        assertEquals(start, AlarmTaskExecuteStat.getCurrentExecuteTime("time", start.plusHours(1)));
        // A set only replaces a later value. One minute earlier is ignored, and the same instant
        // in UTC is not later, so the stored value keeps its +08:00 offset. One minute later
        // replaces it.
        AlarmTaskExecuteStat.setCurrentExecuteTime("time", start.minusMinutes(1));
        AlarmTaskExecuteStat.setCurrentExecuteTime("time", start.withOffsetSameInstant(ZoneOffset.UTC));
        assertEquals(start, AlarmTaskExecuteStat.getCurrentExecuteTime("time", null));
        AlarmTaskExecuteStat.setCurrentExecuteTime("time", start.plusMinutes(1));
        assertEquals(start.plusMinutes(1), AlarmTaskExecuteStat.getCurrentExecuteTime("time", null));

        // Ids follow the same rule: 5 is stored by the first read, 3 is ignored and 7 replaces it.
        // On a key not yet seen, a set stores 2 directly.
        assertEquals(5L, AlarmTaskExecuteId.getCurrentExecuteId("id", 5L));
        assertEquals(5L, AlarmTaskExecuteId.getCurrentExecuteId("id", 9L));
        AlarmTaskExecuteId.setCurrentExecuteId("id", 3L);
        assertEquals(5L, AlarmTaskExecuteId.getCurrentExecuteId("id", 0L));
        AlarmTaskExecuteId.setCurrentExecuteId("id", 7L);
        assertEquals(7L, AlarmTaskExecuteId.getCurrentExecuteId("id", 0L));
        AlarmTaskExecuteId.setCurrentExecuteId("new", 2L);
        assertEquals(2L, AlarmTaskExecuteId.getCurrentExecuteId("new", 0L));
    }
}
