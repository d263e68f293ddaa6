/*
 * Right-clicking Bob as the owner opens the Buddy Tablet, and the Cancel button closes it.
 * Sneaking instead opens the storage screen titled with the buddy's name. Another player gets an
 * action bar message and no screen.
 */
package com.telvazo.livebuddy;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.Console;
import org.junit.jupiter.api.Test;

class RightClickTest {
    @Test
    void ownerGetsSettingsOrInventoryAndOthersAreTurnedAway() {
        Console c = new Console();
        c.run("/lb spawn Bob");

        assertTrue(c.run("interact Bob").contains("[Steve screen] opened Buddy Tablet"));
        assertTrue(c.run("click 300 204").contains("[Steve screen] closed Buddy Tablet")); // Cancel

        String sneaking = c.run("interact Bob sneak");
        assertTrue(sneaking.contains("[Steve screen] opened Bob"));
        // Slot 17, the last of the 18 storage slots, is present and empty.
        assertTrue(c.run("screenshot target/screens/right-click-inventory.png").contains("{slot 17: empty}"));
        // Escape closes the storage screen before Alex tries.
        c.run("key 256");

        String alex = c.run("as Alex interact Bob");
        assertTrue(alex.contains("[Alex action bar] This is not your buddy."));
        assertFalse(alex.contains("opened"));
    }
}
