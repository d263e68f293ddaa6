/*
 * Fills the buddy's 18 storage slots with stone and checks what stays on the ground. It covers
 * overflow items the buddy cannot take and a log broken by CHOP while storage is full.
 */
package com.telvazo.livebuddy;

import static com.telvazo.livebuddy.entity.data.BuddyTask.CHOP;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/** What does not fit into the buddy's 18 storage slots stays in the world. */
class BuddyStorageFullTest {
    private final WorldScene s = new WorldScene();

    @Test
    void pickUpFillsEveryStorageSlotAndLeavesTheRestAndBrokenBlocksOnTheGround() {
        // 18 slots × 64 = 1152 fit. The 1150 stone all go in, leaving room for 2 more.
        s.run("/summon item 0.5 64 3.5 stone 1150", "/tick 10"); // 17 stacks of 64, then 62
        assertEquals(1150, s.stored("minecraft:stone"));
        assertEquals(List.of(), s.itemEntities());

        s.run("/summon item 0.5 64 3.5 stone 5", "/summon item 1.5 64 3.5 torch 3", "/tick 10");
        // Only 2 of the 5 new stone fit, so 3 stay on the ground. The torches find no free slot at
        // all.
        assertEquals(1152, s.stored("minecraft:stone"));
        assertEquals(List.of("3 minecraft:stone", "3 minecraft:torch"), s.itemEntities().stream().sorted().toList());

        s.run("/setblock 5 64 5 oak_log");
        s.settings("AUTO", 8, 0, CHOP);
        s.run("/tick 60");
        // The broken log is dropped as an item entity because it cannot be stored.
        assertEquals("minecraft:air", s.block(5, 64, 5));
        assertEquals(List.of("1 minecraft:oak_log", "3 minecraft:stone", "3 minecraft:torch"),
                s.itemEntities().stream().sorted().toList());
    }
}
