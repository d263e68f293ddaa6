/*
 * Opens the buddy storage screen by sneak-interacting and counts its slots. It then shift-clicks
 * ten torches into storage and back out, and finally teleports away to check that the screen
 * closes.
 */
package com.telvazo.livebuddy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvazo.livebuddy.entity.LiveBuddyEntity;

import net.minecraft.class_1661;
import net.minecraft.server.Console;
import org.junit.jupiter.api.Test;

class InventoryScreenTest {
    @Test
    void storageAndPlayerSlotsShiftClickBothWaysAndTheScreenClosesFarAway() {
        Console c = new Console();
        c.run("/lb spawn Bob");
        c.run("/give minecraft:torch 10");
        LiveBuddyEntity bob = WorldScene.buddy(c, "Bob");
        class_1661 inventory = c.currentPlayer().getInventory();

        c.run("interact Bob sneak");
        String shot = c.run("screenshot target/screens/inventory.png");
        // 54 slots = 18 storage + 27 inventory + 9 hotbar. Splitting with limit −1 keeps trailing
        // empty pieces, so pieces minus one is the exact marker count.
        assertEquals(54, shot.split("\\{slot ", -1).length - 1, shot);
        // Hotbar index 0 shows as screen slot 45, which is 18 + 27.
        assertTrue(shot.contains("{slot 45: 10 minecraft:torch}"), shot);

        c.run("shift-click 45");
        // The torches arrive at buddy inventory index 9, the first storage index.
        assertEquals("10 minecraft:torch", bob.getBuddyInventory().method_5438(9).toString());
        assertTrue(inventory.method_5438(0).method_7960());

        c.run("shift-click 0");
        assertTrue(bob.getBuddyInventory().method_5438(9).method_7960());
        // They come back at player inventory index 8, not at index 0 where they started.
        assertEquals("10 minecraft:torch", inventory.method_5438(8).toString());

        // Moving 10 blocks away closes the screen.
        assertTrue(c.run("/tp 10.5 64 0.5").contains("closed Bob"));
        assertTrue(c.run("screenshot target/screens/none.png").contains("No screen is open"));
    }
}
