/*
 * Five scenes, each built with console commands through a fresh WorldScene, check one decision
 * rule: farming, grading, combat, sleeping or depositing. Each test places blocks and items, sets
 * the buddy with s.settings, and advances time with /tick. It then reads blocks, stored counts or
 * entity health.
 */
package com.telvazo.livebuddy;

import static com.telvazo.livebuddy.entity.data.BuddyTask.COMBAT;
import static com.telvazo.livebuddy.entity.data.BuddyTask.FARM;
import static com.telvazo.livebuddy.entity.data.BuddyTask.GRADE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1588;
import org.junit.jupiter.api.Test;

/** The rules the AUTO, FOLLOW and home goals decide by, on scenes built with the console. */
class GoalRulesTest {
    private final WorldScene s = new WorldScene();

    @Test
    void farmReplantsEachCropWithItsOwnSeedAndLeavesWhatIsNotOnFarmland() {
        // Farmland lies under x 2 to 4 and dirt under x 5 to 9. A carrot and beetroot seeds are
        // dropped first and picked up, so the buddy holds the seed for each crop it replants.
        s.run("/fill 2 63 5 4 63 5 farmland", "/fill 5 63 5 9 63 5 dirt",
                "/setblock 2 64 5 carrots[age=7]", "/setblock 4 64 5 beetroots[age=3]", "/setblock 6 64 5 wheat[age=7]",
                "/setblock 8 64 5 attached_pumpkin_stem", "/setblock 9 64 5 pumpkin",
                "/summon item 0.5 64 3.5 carrot", "/summon item 0.5 64 3.5 beetroot_seeds", "/tick 10");
        s.settings("AUTO", 8, WorldScene.VANILLA, FARM);
        s.run("/tick 150");
        // The ripe carrots and age-3 beetroots are replanted at age 0. The wheat and pumpkin on
        // dirt are left as they were.
        assertEquals(List.of("minecraft:carrots[age=0]", "minecraft:beetroots[age=0]", "minecraft:wheat[age=7]",
                "minecraft:pumpkin"), List.of(s.block(2, 64, 5), s.block(4, 64, 5), s.block(6, 64, 5), s.block(9, 64, 5)));
    }

    @Test
    void gradeTakesBaseStoneButLeavesBedrock() {
        s.run("/setblock 4 64 4 bedrock", "/setblock 5 64 5 stone");
        s.settings("AUTO", 2, 0, GRADE);
        s.run("/tick 60");
        assertEquals("minecraft:bedrock", s.block(4, 64, 4));
        assertEquals("minecraft:air", s.block(5, 64, 5));
        // The one stored stone shows the graded block was collected; the bedrock beside it was not
        // touched.
        assertEquals(1, s.stored("minecraft:stone"));
    }

    @Test
    void combatSparesZombiesBeyondSixteenBlocksOutOfSightOrInStandby() {
        s.run("/summon zombie 12.5 64 14.5", "/summon zombie 8.5 64 2.5", "/fill 5 64 0 5 66 5 stone");
        s.settings("FOLLOW", 8, 0, COMBAT); // 16.97 blocks away, and behind the wall
        s.run("/tick 100");
        // In FOLLOW, neither zombie is harmed: one is out of range and the other is behind the
        // wall.
        assertEquals(List.of(20.0f, 20.0f), healths());

        s.run("/fill 5 64 0 5 66 5 air");
        // With the wall gone, STANDBY still attacks neither zombie.
        s.settings("STANDBY", 8, 0, COMBAT);
        s.run("/tick 100");
        assertEquals(List.of(20.0f, 20.0f), healths());

        s.settings("AUTO", 8, 0, COMBAT);
        s.run("/tick 60");
        assertEquals(20.0f, healths().get(0));
        // Only in AUTO is the zombie in range and sight attacked, while the far one stays at full
        // health.
        assertTrue(healths().get(1) < 20.0f, "the zombie in sight and range is attacked");
    }

    /**
     * Health of each entity that is a class_1588, in the order the world lists them.
     */
    private List<Float> healths() {
        return s.c.world().getEntities().stream().filter(class_1588.class::isInstance)
                .map(e -> ((class_1588) e).getHealth()).toList();
    }

    @Test
    void sleepIsOnlyInAutoAndInABedWithinSixteenBlocksOfHome() {
        s.run("/setblock 1 64 17 red_bed[part=head]", "/setblock 1 64 16 red_bed[part=foot]", "/time set night");
        s.settings("AUTO", 8, WorldScene.HOME); // home 0 64 0: the bed is 17 blocks away (15 from the buddy)
        s.run("/tick 60");
        assertFalse(s.bob().method_6113());

        s.run("/tp 0.5 64 8.5");
        // The bed at 1 64 17 is now about 9 blocks from the new home, but in FOLLOW the buddy
        // still does not sleep.
        s.settings("FOLLOW", 8, WorldScene.HOME); // home 0 64 8
        s.run("/tick 60");
        assertFalse(s.bob().method_6113());

        s.settings("AUTO", 8, WorldScene.HOME);
        s.run("/tick 100");
        // Same home, now in AUTO: the buddy sleeps and the bed's head is marked occupied.
        assertTrue(s.bob().method_6113());
        assertEquals("minecraft:red_bed[part=head,occupied=true]", s.block(1, 64, 17));
        s.run("/time set day", "/tick 2"); // wakes, which frees the bed's reservation (kept across worlds)
    }

    @Test
    void depositSkipsTheLeftHalfOfADoubleChestAndMergesIntoEqualStacks() {
        // A double chest: left half at x 5, right half at x 6.
        s.run("/setblock 5 64 6 chest[type=left]", "/setblock 6 64 6 chest[type=right]");
        // Ten kinds, dropped in two rounds, so each round fills ten storage slots.
        String[] items = "stone dirt sand gravel oak_log torch wheat wheat_seeds carrot potato".split(" ");
        s.settings("AUTO", 8, 0);
        for (int round = 0; round < 2; round++) {
            for (String item : items) {
                // Summoned at the buddy's own x and z, so every item is picked up without walking.
                s.run("/summon item " + s.bob().method_23317() + " 64 " + s.bob().method_23321() + " " + item);
            }
            s.run("/tick 300"); // past the cooldown after a deposit
        }
        StringBuilder expected = new StringBuilder("minecraft:chest[type=right] holding ");
        for (String item : items) {
            // Builds "minecraft:chest[type=right] holding 2 minecraft:stone, 2 minecraft:dirt, …"
            // in item order, with no comma before the first entry. A count of 2 per kind shows the
            // second round merged into the first round's stacks.
            expected.append(item.equals("stone") ? "" : ", ").append("2 minecraft:").append(item);
        }
        assertEquals(expected.toString(), s.block(6, 64, 6));
        // The left half received nothing.
        assertEquals("minecraft:chest[type=left] holding nothing", s.block(5, 64, 6));
    }
}
