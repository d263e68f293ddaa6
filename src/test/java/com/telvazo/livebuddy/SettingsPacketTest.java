/*
 * Sends the settings packet through the console and checks which packets the server applies.
 * Packets for an unknown id, with mode FLY, sent after Steve moves to z 30, sent as Alex, or aimed
 * at the buddy spawned by the console all leave both buddies' full state unchanged. After that,
 * packets from Steve near Bob do change him.
 */
package com.telvazo.livebuddy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvazo.livebuddy.entity.LiveBuddyEntity;
import com.telvazo.livebuddy.entity.data.BuddyData;
import com.telvazo.livebuddy.entity.data.BuddyMode;
import com.telvazo.livebuddy.entity.data.BuddyTask;

import java.util.EnumSet;

import net.minecraft.class_2338;
import net.minecraft.server.Console;
import org.junit.jupiter.api.Test;

/** Settings packets as a client sends them: entity id, name, mode, tasks, radius, area Y, flags, skin. */
class SettingsPacketTest {
    private final Console c = new Console();

    /**
     * Everything after the skin-less head is fixed: tasks 63 (the low six bits set), radius 5,
     * area Y 12 and flags 7, which is WorldScene's HOME, VANILLA and FORCE_CHUNKS together.
     */
    private String send(String as, int id, String name, String mode, String skin) {
        return c.run(as + "send livebuddy:update_buddy_settings int:" + id + " str:\"" + name + "\" str:" + mode
                + " int:63 int:5 int:12 int:7 str:" + skin);
    }

    @Test
    void serverAppliesOwnBuddySettingsAndRefusesTheRest() {
        c.run("/lb spawn Bob");
        c.run("console /lb spawn Nobody");
        LiveBuddyEntity bob = WorldScene.buddy(c, "Bob");
        LiveBuddyEntity nobody = WorldScene.buddy(c, "Nobody");
        String before = WorldScene.state(bob);
        String nobodyBefore = WorldScene.state(nobody);

        // None of the first three sends is checked for output; only the unchanged state afterwards
        // shows that they were refused.
        send("", 9999, "X", "AUTO", "alex");
        send("", bob.method_5628(), "X", "FLY", "alex");
        c.run("/tp 0.5 64 30");
        send("", bob.method_5628(), "X", "AUTO", "alex");
        c.run("/tp 0.5 64 0.5");
        assertTrue(send("as Alex ", bob.method_5628(), "X", "AUTO", "alex").contains("This is not your buddy."));
        assertTrue(send("", nobody.method_5628(), "X", "AUTO", "alex").contains("This is not your buddy."));
        assertEquals(before, WorldScene.state(bob));
        assertEquals(nobodyBefore, WorldScene.state(nobody));

        c.run("/tp 2.5 64 1.5");
        // A blank name keeps Bob's name. From tasks 63 every task but MINE is expected, and radius
        // 5 comes back as 3. With HOME set, home and task origin both take Steve's block: 2.5 64
        // 1.5 rounds down to (2, 64, 1).
        send("", bob.method_5628(), " ", "AUTO", "noor");
        BuddyData d = bob.getBuddyData();
        assertEquals("Bob", bob.method_5797().getString());
        assertEquals(BuddyMode.AUTO, d.getMode());
        assertEquals(EnumSet.complementOf(EnumSet.of(BuddyTask.MINE)), d.getEnabledTasks());
        assertEquals(3, d.getAreaRadius());
        assertEquals(12, d.getAreaY());
        assertEquals(new class_2338(2, 64, 1), d.getTaskOrigin());
        assertEquals(new class_2338(2, 64, 1), d.getHomePos());
        assertTrue(d.isVanillaMode() && d.isForceChunkLoad());
        assertEquals("noor", bob.getSkinId());

        c.run("/tp 2.5 64 2.5");
        // Zero tasks and flags turn every task, vanilla mode and chunk loading off. Home stays at
        // (2, 64, 1) although Steve now stands on (2, 64, 2), so a clear HOME flag does not move
        // it.
        c.run("send livebuddy:update_buddy_settings int:" + bob.method_5628() + " str:Rex str:FOLLOW int:0 int:1 int:4 int:0 str:steve");
        assertEquals("Rex", bob.method_5797().getString());
        assertEquals(new class_2338(2, 64, 1), d.getHomePos());
        assertTrue(!d.isVanillaMode() && !d.isForceChunkLoad() && d.getEnabledTasks().isEmpty());
    }
}
