/*
 * Gives Bob stored torches, a new position and sent settings, then saves and reloads. The reloaded
 * buddy must be a different object whose WorldScene.state text equals the state taken before the
 * save.
 */
package com.telvazo.livebuddy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import com.telvazo.livebuddy.entity.LiveBuddyEntity;

import org.junit.jupiter.api.Test;

/** A buddy saved and read back, as a world reload does. */
class SaveTest {
    private final WorldScene s = new WorldScene();

    @Test
    void saveBringsEverySettingTheOwnerAndTheInventoryBack() {
        s.run("/summon item 0.5 64 3.5 torch 5", "/tick 5", "/tp 3.5 65 1.5");
        // Sends the settings packet the tablet sends, so the saved state holds non-default values.
        s.c.run("send livebuddy:update_buddy_settings int:" + s.bob().method_5628()
                + " str:Bob str:AUTO int:5 int:2 int:5 int:7 str:alex");
        LiveBuddyEntity before = s.bob();
        String saved = WorldScene.state(before);
        assertEquals(5, s.stored("minecraft:torch"));

        s.run("save");
        // The reload built a new entity rather than keeping the old one.
        assertNotSame(before, s.bob());
        assertEquals(saved, WorldScene.state(s.bob()));
    }
}
