/*
 * Runs each AUTO task on a small scene in a fresh WorldScene. Bob's settings arrive by packet and
 * time advances with /tick, and afterwards the test checks blocks, Bob's storage and dropped
 * items. The last test shows that vanilla mode drops broken blocks rather than storing them.
 */
package com.telvazo.livebuddy;

import static com.telvazo.livebuddy.entity.data.BuddyTask.CHOP;
import static com.telvazo.livebuddy.entity.data.BuddyTask.FARM;
import static com.telvazo.livebuddy.entity.data.BuddyTask.GRADE;
import static com.telvazo.livebuddy.entity.data.BuddyTask.TORCH;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

/** The AUTO tasks on scenes built with the console; the work area is chunk 0 (x and z 0..15). */
class TasksTest {
    /**
     * JUnit creates a new instance per test method, so each test gets its own console, world and
     * Bob.
     */
    private final WorldScene s = new WorldScene();

    @Test
    void chopBreaksATreeOfConnectedLogsIntoStorage() {
        // 16 68 16 lies outside the work area: only the tree search, through a diagonal, reaches it.
        s.run("/fill 15 64 15 15 67 15 oak_log", "/setblock 16 68 16 oak_log", "/setblock 15 68 15 oak_leaves",
                "/setblock 20 64 5 oak_log");
        s.settings("AUTO", 8, 0, CHOP);
        s.run("/tick 60");
        // The five logs are the four at 15 64..67 15 plus the diagonal one. The leaves and the
        // unconnected log at 20 64 5, outside chunk 0, stay in place.
        assertEquals(5, s.stored("minecraft:oak_log"));
        assertEquals("minecraft:air", s.block(15, 64, 15));
        assertEquals("minecraft:air", s.block(16, 68, 16));
        assertEquals("minecraft:oak_leaves", s.block(15, 68, 15));
        assertEquals("minecraft:oak_log", s.block(20, 64, 5));
    }

    @Test
    void farmHarvestsAndReplantsMatureCropsAndGourds() {
        s.run("/fill 2 63 5 8 63 5 farmland", "/setblock 2 64 5 wheat[age=7]", "/setblock 4 64 5 wheat[age=3]",
                "/setblock 7 64 5 attached_pumpkin_stem", "/setblock 8 64 5 pumpkin");
        s.settings("AUTO", 8, 0, FARM);
        s.run("/tick 100");
        assertEquals("minecraft:wheat[age=0]", s.block(2, 64, 5));
        assertEquals("minecraft:wheat[age=3]", s.block(4, 64, 5));
        assertEquals("minecraft:air", s.block(8, 64, 5));
        // One seed is left in storage after replanting, and the vanilla half below relies on it.
        assertEquals(List.of(1, 1, 1), List.of(s.stored("minecraft:wheat"), s.stored("minecraft:wheat_seeds"),
                s.stored("minecraft:pumpkin")));

        // Vanilla mode: the one seed in storage replants one of two crops; the other spot stays empty.
        s.run("/setblock 2 64 5 wheat[age=7]", "/setblock 3 64 5 wheat[age=7]");
        s.settings("AUTO", 8, WorldScene.VANILLA, FARM);
        s.run("/tick 100");
        // A set is compared because the test does not fix which of the two spots gets the single
        // seed.
        assertEquals(Set.of("minecraft:wheat[age=0]", "minecraft:air"), Set.of(s.block(2, 64, 5), s.block(3, 64, 5)));
        assertEquals("minecraft:wheat[age=3]", s.block(4, 64, 5));
    }

    @Test
    void torchGoesOnADarkSpotOnSolidGroundFromStorageInVanillaMode() {
        s.run("/fill 0 63 0 4 63 4 stone");
        s.settings("AUTO", 8, WorldScene.VANILLA, TORCH);
        s.run("/tick 100");
        assertEquals(0, torches());

        // The torch item lands on Bob's spot at 0.5 64 2.5. It must pass through storage, because
        // storage is empty again after the torch is placed at (0, 64, 0).
        s.run("/summon item 0.5 64 2.5 torch", "/tick 100");
        assertEquals("minecraft:torch", s.block(0, 64, 0));
        assertEquals(1, torches());
        assertEquals(0, s.stored("minecraft:torch"));

        // Storage is empty here, so outside vanilla mode the second torch is placed without one.
        s.settings("AUTO", 8, 0, TORCH);
        s.run("/tick 200");
        assertEquals(2, torches()); // one more, on the corner that the first leaves dark; none on lit spots
    }

    @Test
    void torchAlsoGoesUnderARoofWhereNoSkyLightReaches() {
        // The stone roof at y 66 covers the whole pad, so no spot beneath it sees the sky.
        s.run("/fill 0 63 0 4 63 4 stone", "/fill 0 66 0 4 66 4 stone");
        s.settings("AUTO", 8, 0, TORCH);
        s.run("/tick 100");
        assertEquals("minecraft:torch", s.block(0, 64, 0));
    }

    /**
     * Counts matching blocks for x and z from -1 to 5 and y from 60 to 68. That is the 0..4 pad
     * plus one block on each side, or 7 x 7 x 9 = 441 positions.
     */
    private int torches() {
        int n = 0;
        for (int x = -1; x <= 5; x++) {
            for (int z = -1; z <= 5; z++) {
                for (int y = 60; y <= 68; y++) {
                    n += s.c.world().method_8320(new class_2338(x, y, z)).method_27852(class_2246.field_10336) ? 1 : 0;
                }
            }
        }
        return n;
    }

    @Test
    void gradeBreaksGradeableBlocksAboveTheFloorHighestLayerFirst() {
        s.run("/fill 3 64 3 4 64 3 dirt", "/setblock 3 65 3 sand", "/setblock 3 62 3 gravel", "/setblock 3 61 3 dirt");
        s.settings("AUTO", 2, 0, GRADE); // floor: 64 - 2 = 62
        // Ticks one at a time, at most 20 times, stopping once the sand at y 65 is gone. The next
        // checks then see the moment after the top layer breaks, with both y 64 dirt blocks still
        // there.
        for (int i = 0; i < 20 && s.block(3, 65, 3).equals("minecraft:sand"); i++) {
            s.run("/tick 1");
        }
        assertEquals("minecraft:air", s.block(3, 65, 3));
        assertEquals("minecraft:dirt", s.block(3, 64, 3));
        assertEquals("minecraft:dirt", s.block(4, 64, 3));

        // Forty more ticks clear y 64 and the gravel at 62, which is the floor itself, but not the
        // dirt at 61 below it. The two stored dirt are the two from y 64.
        s.run("/tick 40");
        assertEquals("minecraft:air", s.block(4, 64, 3));
        assertEquals("minecraft:air", s.block(3, 62, 3));
        assertEquals("minecraft:dirt", s.block(3, 61, 3));
        assertEquals(2, s.stored("minecraft:dirt"));
    }

    @Test
    void vanillaModeDropsBrokenBlocksAsItemEntitiesInsteadOfStoringThem() {
        s.run("/setblock 12 64 12 oak_log");
        s.settings("AUTO", 8, WorldScene.VANILLA, CHOP);
        s.run("/tick 40");
        assertEquals("minecraft:air", s.block(12, 64, 12));
        assertEquals(List.of("1 minecraft:oak_log"), s.itemEntities());
        assertEquals(0, s.stored("minecraft:oak_log"));
    }
}
