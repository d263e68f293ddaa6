/*
 * Checks which buddy the tablet opens. From z 5.5, Steve gets Cid, who is 2 blocks away against 3
 * for Bob. Alex, who owns no buddy, is refused because the nearest buddy is Steve's. From z 40,
 * nothing is near enough to open. Once Alex owns Ann, she opens although Steve's Bob is nearer.
 */
package com.telvazo.livebuddy;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.Console;
import org.junit.jupiter.api.Test;

class TabletTest {
    @Test
    void tabletOpensTheNearestOwnBuddyAndTurnsAwayFromOthers() {
        Console c = new Console();
        c.run("/lb spawn Bob");
        c.run("/tp 0.5 64 5.5");
        c.run("/lb spawn Cid");
        c.run("/give livebuddy:buddy_tablet");

        assertTrue(c.run("use").contains("opened Buddy Tablet"));
        assertTrue(c.run("screenshot target/screens/tablet-nearest.png").contains("[Cid_]"));
        c.run("click 300 204");

        c.run("as Alex /give livebuddy:buddy_tablet");
        c.run("as Alex /tp 0.5 64 -3");
        String alex = c.run("as Alex use");
        assertTrue(alex.contains("[Alex action bar] This is not your buddy."));
        assertFalse(alex.contains("opened"));

        c.run("/tp 0.5 64 40");
        assertFalse(c.run("use").contains("opened"));

        c.run("as Alex /lb spawn Ann"); // at 0.5 64 -1, while Steve's Bob is nearer to 0.5 64 1
        c.run("as Alex /tp 0.5 64 1");
        assertTrue(c.run("as Alex use").contains("opened Buddy Tablet"));
        assertTrue(c.run("as Alex screenshot target/screens/tablet-own.png").contains("[Ann_]"));
    }
}
