/*
 * Checks that the DTO's equals and hashCode ignore its last constructor argument, so a HashMap
 * merges entries that differ only there.
 */
package com.veldevel.ocp.alarm.dto;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class AlarmOverviewTopSimpleDTOTest {

    @Test
    void dtosThatDifferOnlyInCountAreOneKey() {
        Map<AlarmOverviewTopSimpleDTO, Long> counts = new HashMap<>();
        counts.merge(new AlarmOverviewTopSimpleDTO("OCEANBASE", "TENANT", "c1/t1", 2, 3L), 3L, Long::sum);
        counts.merge(new AlarmOverviewTopSimpleDTO("OCEANBASE", "TENANT", "c1/t1", 2, 4L), 4L, Long::sum);
        // The fourth argument differs (3 against 2), so this is a new key; the first two entries
        // merge into 3 + 4 = 7.
        counts.merge(new AlarmOverviewTopSimpleDTO("OCEANBASE", "TENANT", "c1/t1", 3, 4L), 4L, Long::sum);
        assertEquals(2, counts.size());
        assertEquals(7L, counts.get(new AlarmOverviewTopSimpleDTO("OCEANBASE", "TENANT", "c1/t1", 2, 0L)));
    }
}
