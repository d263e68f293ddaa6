/*
 * Uses one of two spawn eggs on the block at 3 63 0. It checks that exactly one buddy appears near
 * the player, owned by that player, standing on top of the block at x 3.5 and y 64, and that one
 * egg is left in hand.
 */
package com.telvazo.livebuddy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvazo.livebuddy.entity.LiveBuddyEntity;

import java.util.List;

import net.minecraft.server.Console;
import org.junit.jupiter.api.Test;

class SpawnEggTest {
    @Test
    void eggUsedOnABlockSpawnsABuddyOwnedByTheUserAndIsUsedUp() {
        Console c = new Console();
        c.run("/give livebuddy:live_buddy_spawn_egg 2");

        assertTrue(c.run("use 3 63 0").endsWith("success"));

        List<LiveBuddyEntity> buddies = c.world().method_8390(LiveBuddyEntity.class,
                c.currentPlayer().method_5829().method_1014(16.0), b -> true);
        assertEquals(1, buddies.size());
        LiveBuddyEntity buddy = buddies.get(0);
        assertTrue(buddy.isOwnedBy(c.currentPlayer()));
        assertEquals(3.5, buddy.method_23317());
        assertEquals(64.0, buddy.method_23318());
        assertTrue(c.run("entities").contains("holding 1 livebuddy:live_buddy_spawn_egg"));
    }
}
