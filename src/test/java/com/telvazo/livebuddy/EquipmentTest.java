package com.telvazo.livebuddy;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.Console;
import org.junit.jupiter.api.Test;

/** The tablet at 427 x 240 sits at (85, 15); its equipment tab is at (280, 25). */
class EquipmentTest {
    @Test
    void aToolPutInTheToolSlotIsTheBuddysMainHandStack() {
        Console c = new Console();
        c.run("/lb spawn Bob");
        c.run("/give minecraft:iron_pickaxe");
        c.run("interact Bob sneak");
        c.run("shift-click 45"); // into the buddy's storage
        c.run("key 256");

        c.run("interact Bob");
        assertFalse(c.run("screenshot target/screens/basic.png").contains("{slot"));
        c.run("click 100 157"); // where storage slot 9 lies, hidden on the basic tab: nothing is picked up
        c.run("click 280 25");
        String tab = c.run("screenshot target/screens/equipment.png");
        for (int slot = 0; slot <= 8; slot++) {
            assertTrue(tab.contains("{slot " + slot + ": empty}"), tab);
        }
        assertTrue(tab.contains("{slot 9: 1 minecraft:iron_pickaxe}"), tab);

        c.run("click 100 152"); // storage slot 9: picked up
        c.run("click 202 82"); // tool slot 4: put down
        assertTrue(c.run("screenshot target/screens/equipment.png").contains("{slot 4: 1 minecraft:iron_pickaxe}"));
        assertTrue(c.run("entities").matches("(?s).*\"Bob\" at [^\\n]* holding 1 minecraft:iron_pickaxe.*"));
    }
}
