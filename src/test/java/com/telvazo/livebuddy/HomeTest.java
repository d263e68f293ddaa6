/*
 * Two scenes in AUTO. In the first, the buddy skips an occupied bed for a free one at night and
 * gets up at day. In the second, storage is emptied into the nearer of two chests only once a
 * tenth slot is used, and only when the VANILLA flag is off.
 */
package com.telvazo.livebuddy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Sleeping in a bed near home, and emptying storage into a chest. */
class HomeTest {
    private final WorldScene s = new WorldScene();

    @Test
    void atNightTheBuddySleepsInTheNearestFreeBedAndWakesAtDay() {
        // The occupied bed at 2 64 4 is nearer than the free one at 6 64 7.
        s.run("/setblock 2 64 4 red_bed[part=head,occupied=true]", "/setblock 2 64 3 red_bed[part=foot]",
                "/setblock 6 64 7 red_bed[part=head]", "/setblock 6 64 6 red_bed[part=foot]");
        s.settings("AUTO", 8, WorldScene.HOME);
        s.run("/tick 20");
        assertFalse(s.bob().method_6113());

        s.run("/time set night", "/tick 100");
        assertTrue(s.run("entities").contains("sleeping"));
        // The occupied bed is passed over, and the free bed is taken and marked occupied.
        assertEquals("minecraft:red_bed[part=head,occupied=true]", s.block(6, 64, 7));

        s.run("/time set day", "/tick 2");
        assertFalse(s.bob().method_6113());
        // Waking clears the bed's occupied state.
        assertEquals("minecraft:red_bed[part=head,occupied=false]", s.block(6, 64, 7));
    }

    @Test
    void withMoreThanNineSlotsUsedStorageGoesIntoTheNearestChestButNotInVanillaMode() {
        // The chest at 6 64 6 is nearer than the one at 12 64 12.
        s.run("/setblock 6 64 6 chest", "/setblock 12 64 12 chest");
        // Nine kinds fill nine storage slots.
        for (String item : "stone dirt sand gravel oak_log torch wheat wheat_seeds carrot".split(" ")) {
            s.run("/summon item 0.5 64 3.5 " + item);
        }
        s.settings("AUTO", 8, 0);
        s.run("/tick 60");
        assertEquals("minecraft:chest[type=single] holding nothing", s.block(6, 64, 6)); // nine slots: not yet

        s.run("/summon item 0.5 64 3.5 potato");
        // A tenth kind is picked up, but with VANILLA set nothing goes into the chest.
        s.settings("AUTO", 8, WorldScene.VANILLA);
        s.run("/tick 60");
        assertEquals(1, s.stored("minecraft:potato"));
        assertEquals("minecraft:chest[type=single] holding nothing", s.block(6, 64, 6));

        s.settings("AUTO", 8, 0);
        s.run("/tick 100");
        // Once VANILLA is off, storage indices 9 through 26 are all empty.
        assertTrue(s.bob().getBuddyInventory().method_54454().subList(9, 27).stream().allMatch(st -> st.method_7960()));
        // Ten comma-separated entries: all ten kinds went into the nearer chest and none into the
        // farther one.
        assertEquals(10, s.block(6, 64, 6).split(", ").length);
        assertEquals("minecraft:chest[type=single] holding nothing", s.block(12, 64, 12));
    }
}
