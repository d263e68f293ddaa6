/*
 * Counts the world's forced chunks as Bob moves through four states: AUTO with the FORCE_CHUNKS
 * flag, switched to follow, back in auto, and sent away with bye. This shows the nine chunks are
 * forced and released with the mode and with the buddy's removal.
 */
package com.telvazo.livebuddy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Force chunk load: the 3 x 3 chunks around a buddy in AUTO stay forced. */
class ChunksTest {
    private final WorldScene s = new WorldScene();

    @Test
    void forceChunkLoadKeepsTheChunksAroundTheBuddyForcedUntilSwitchedOffOrRemoved() {
        s.settings("AUTO", 8, WorldScene.FORCE_CHUNKS);
        String out = s.run("/tick 20");
        assertEquals(9, s.c.world().getForcedChunks().size());
        // Splitting on "forced" and subtracting one counts its occurrences, so each of the 9
        // chunks is reported once.
        assertEquals(9, out.split("forced").length - 1);

        s.run("/lb mode Bob follow", "/tick 20");
        assertEquals(0, s.c.world().getForcedChunks().size());

        s.run("/lb mode Bob auto", "/tick 20");
        assertEquals(9, s.c.world().getForcedChunks().size());
        s.run("/lb bye Bob");
        assertEquals(0, s.c.world().getForcedChunks().size());
    }
}
