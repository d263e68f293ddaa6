/*
 * Drives the tablet with clicks, key presses and typing on the console, and reads each tab from
 * the screenshot text. One pass sets every field and presses Apply, which must send exactly one
 * settings packet and close the tablet, after which Bob's data is checked. A second pass turns a
 * task off and presses Cancel, which must send nothing and leave the task on.
 */
package com.telvazo.livebuddy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvazo.livebuddy.entity.LiveBuddyEntity;
import com.telvazo.livebuddy.entity.data.BuddyData;
import com.telvazo.livebuddy.entity.data.BuddyMode;
import com.telvazo.livebuddy.entity.data.BuddyTask;

import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.server.Console;
import org.junit.jupiter.api.Test;

/** The tablet at 427 x 240 sits at (85, 15); the points clicked are on its widgets. */
class SettingsScreenTest {
    private final Console c = new Console();

    private String shot() {
        return c.run("screenshot target/screens/settings.png");
    }

    private void clicks(String... points) {
        for (String p : points) {
            c.run("click " + p);
        }
    }

    @Test
    void tabsShowTheBuddyAndApplySendsOnePacketWhileCancelSendsNone() {
        c.run("/lb spawn Bob");
        c.run("/lb mode Bob STANDBY");
        c.run("interact Bob");
        String basic = shot();
        // The name field shows the name with a trailing underscore, and STANDBY, set by command
        // before opening, is the selected mode.
        assertTrue(basic.contains("[Bob_]") && basic.contains("[▶ Standby]") && basic.contains("[[OFF] Chop trees]"), basic);
        c.run("click 160 25"); // Area
        String area = shot();
        assertTrue(area.contains("Area radius\n  1\n") && area.contains("Area depth (Y)\n  8\n") && area.contains("Not set"), area);
        c.run("click 220 25"); // Skin
        assertTrue(shot().contains("[▶ Steve]"));
        c.run("click 280 25"); // Equipment
        assertTrue(shot().contains("{slot 4: empty}"));

        // The three key 259 presses must empty the field that holds Bob, since typing Max
        // afterwards has to give the name Max.
        clicks("100 25", "200 55"); // Basic, then the name field
        c.run("key 259");
        c.run("key 259");
        c.run("key 259");
        c.run("type Max");
        clicks("260 88", "100 120", "220 120"); // AUTO, chop, farm
        // The Area tab opens at radius 1 and Y 8. Three up clicks end at 3 only if the last one
        // stops at the top of the range, and one down click gives 7.
        clicks("160 25", "275 66", "275 66", "275 66", "240 90"); // radius up to 3, Y down to 7
        clicks("100 115", "230 115", "230 139"); // home, vanilla mode, force chunk load
        clicks("220 25", "180 80"); // Skin: Alex
        String applied = c.run("click 230 208");
        // Splitting with limit -1 keeps a trailing empty piece when the marker ends the text, so
        // text holding it once always splits into 2 pieces, which counts as 1.
        assertEquals(1, applied.split("sent livebuddy:update_buddy_settings", -1).length - 1, applied);
        assertTrue(applied.contains("closed Buddy Tablet"));

        LiveBuddyEntity buddy = WorldScene.buddy(c, "Max");
        BuddyData data = buddy.getBuddyData();
        assertEquals("Max", buddy.method_5797().getString());
        assertEquals(BuddyMode.AUTO, data.getMode());
        assertEquals(Set.of(BuddyTask.CHOP, BuddyTask.FARM), data.getEnabledTasks());
        assertEquals(3, data.getAreaRadius());
        assertEquals(7, data.getAreaY());
        // Home comes from Steve's own block: 0.5 64 0.5 rounded down.
        assertEquals(new class_2338(0, 64, 0), data.getHomePos());
        assertTrue(data.isVanillaMode() && data.isForceChunkLoad());
        assertEquals("alex", buddy.getSkinId());

        c.run("interact Max");
        c.run("click 100 120"); // chop off
        String cancelled = c.run("click 300 208");
        assertTrue(cancelled.contains("closed Buddy Tablet"));
        assertFalse(cancelled.contains("[network]"));
        // This reuses the data object fetched before the second pass, as SettingsPacketTest does
        // after a later packet, so it reads the buddy's current settings.
        assertTrue(data.isTaskEnabled(BuddyTask.CHOP));
    }
}
