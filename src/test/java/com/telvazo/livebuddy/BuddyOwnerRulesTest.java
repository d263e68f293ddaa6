/*
 * Runs one console session holding three buddies: one spawned by the console, one by Alex, and one
 * by the default player. It checks that list, call, mode, completion and right-click by the
 * default player only ever reach that player's own buddy. The console's delete, by contrast,
 * ignores owners.
 */
package com.telvazo.livebuddy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvazo.livebuddy.entity.LiveBuddyEntity;
import com.telvazo.livebuddy.entity.data.BuddyMode;

import net.minecraft.server.Console;
import org.junit.jupiter.api.Test;

/** A player's commands and hands reach only their own buddies; one spawned by the console is nobody's. */
class BuddyOwnerRulesTest {
    @Test
    void otherPlayersAndUnownedBuddiesAreOutOfReachAndTheConsoleDeletesThem() {
        Console c = new Console();
        c.run("console /lb spawn Nobody");
        c.run("as Alex /lb spawn Al");
        // Two buddies already exist here, yet the default player owns neither, so both list and
        // call report none.
        assertEquals("You have no buddies.", c.run("/lb list"));
        assertEquals("You have no buddies to call.", c.run("/lb call"));

        c.run("/lb spawn Bob");
        assertEquals("No buddy named Al.", c.run("/lb mode Al auto"));
        assertEquals("No buddy named Nobody.", c.run("/lb call Nobody"));
        // Completion offers "all" and the player's own Bob only.
        assertEquals("all\nBob", c.run("complete /lb bye "));
        String hands = c.run("interact Nobody") + c.run("interact Nobody sneak");
        assertTrue(hands.contains("This is not your buddy."), hands);
        assertFalse(hands.contains("opened"), hands);
        // Al is still in FOLLOW, showing that the earlier mode command never touched it.
        LiveBuddyEntity al = WorldScene.buddy(c, "Al");
        assertEquals(BuddyMode.FOLLOW, al.getMode());

        assertEquals("No buddy named Zed.", c.run("console /lb delete Zed"));
        // The count of 3 covers Nobody, Al and Bob. A second delete all then finds nothing left.
        assertEquals("Deleted 3 buddies.", c.run("console /lb delete all"));
        assertEquals("There are no buddies to delete.", c.run("console /lb delete all"));
    }
}
