/*
 * Covers four behaviours, each in its own WorldScene with Bob: following only the owner, doing
 * nothing in standby, picking items up within reach, and fighting a zombie until it dies.
 */
package com.telvazo.livebuddy;

import static com.telvazo.livebuddy.entity.data.BuddyTask.CHOP;
import static com.telvazo.livebuddy.entity.data.BuddyTask.COMBAT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1588;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Follow, standby, combat and picking items up, in the example console. */
class ModesTest {
    private final WorldScene s = new WorldScene();

    @Test
    void followWalksToTheOwnerOnceFartherThanTwoBlocksAndNeverToAnotherPlayer() {
        // Alex is not the owner, so Bob stays put at z 2.5.
        s.run("as Alex /tp 0.5 64 14.5", "/tick 30");
        assertEquals(2.5, s.bob().method_23321(), 1e-6);

        s.run("/tp 12.5 64 2.5", "/tick 60");
        class_3222 steve = s.c.currentPlayer();
        // Squared distance within 2.1 blocks of Steve.
        assertTrue(s.bob().method_5858(steve) <= 2.1 * 2.1, "buddy next to Steve");
        assertTrue(s.bob().method_5858(s.c.player("Alex")) > 10 * 10);

        // After the console hands Bob to Alex, Bob follows Alex instead.
        s.run("console /lb owner Bob Alex", "/tick 100");
        assertTrue(s.bob().method_5858(s.c.player("Alex")) <= 2.1 * 2.1, "buddy next to its new owner Alex");
    }

    @Test
    void standbyRunsNoTaskAndPicksNothingUp() {
        s.run("/setblock 5 64 5 oak_log", "/summon item 1.5 64 3.5 torch");
        s.settings("STANDBY", 8, 0, CHOP);
        s.run("/tick 60");
        assertEquals("minecraft:oak_log", s.block(5, 64, 5));
        assertEquals(List.of("1 minecraft:torch"), s.itemEntities());
        // In STANDBY the log stays, and the torch is neither picked up nor stored.
        assertEquals(0, s.stored("minecraft:torch"));
    }

    @Test
    void pickUpTakesItemEntitiesWithinFiveBlocks() {
        s.run("/summon item 3.5 64 5.5 wheat 3", "/summon item 0.5 64 12.5 torch", "/tick 10");
        assertEquals(3, s.stored("minecraft:wheat"));
        // All 3 wheat are stored, while the torch farther out stays on the ground.
        assertEquals(List.of("1 minecraft:torch"), s.itemEntities());
    }

    @Test
    void combatAttacksAZombieWithinSixteenBlocksUntilItDies() {
        s.run("/summon zombie 10.5 64 2.5");
        s.settings("FOLLOW", 8, 0, COMBAT);
        // The zombie is fetched before ticking, so the same object can be checked after it dies.
        class_1588 zombie = (class_1588) s.c.world().getEntities().stream().filter(class_1588.class::isInstance).findFirst().orElseThrow();
        s.run("/tick 60");
        assertTrue(zombie.method_5805() && zombie.getHealth() < 20.0f, "attacked");
        s.run("/tick 400");
        assertFalse(zombie.method_5805());
        // The dead zombie is also gone from the entity listing.
        assertFalse(s.run("entities").contains("minecraft:zombie"));
    }
}
