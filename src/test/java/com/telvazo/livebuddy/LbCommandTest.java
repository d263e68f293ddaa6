/*
 * Drives every /lb subcommand through one Console per test. Plain commands run as the default
 * player, "as Alex" runs as another player, and "console" runs as the server console. Each test
 * checks the exact reply text and then the buddies' positions, modes, owners or names.
 */
package com.telvazo.livebuddy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvazo.livebuddy.entity.LiveBuddyEntity;
import com.telvazo.livebuddy.entity.data.BuddyMode;

import java.util.List;

import net.minecraft.class_3222;
import net.minecraft.server.Console;

import org.junit.jupiter.api.Test;

/** The /lb commands, typed into the example console as players and as the server console. */
class LbCommandTest {
    private final Console c = new Console();

    /**
     * Sorted display names of every buddy in the world, whoever owns it.
     */
    private List<String> names() {
        return WorldScene.buddies(c).stream().map(b -> b.method_5797().getString()).sorted().toList();
    }

    @Test
    void spawnPutsAnOwnedNamedBuddyTwoBlocksAhead() {
        class_3222 steve = c.currentPlayer();
        // Yaw −90 faces +x, so the spawn lands at x 2.5.
        steve.setYaw(-90.0f); // facing +x
        assertEquals("Spawned Bob.", c.run("/lb spawn Bob"));
        LiveBuddyEntity bob = WorldScene.buddy(c, "Bob");
        assertNotNull(bob);
        assertTrue(bob.isOwnedBy(steve));
        assertEquals(2.5, bob.method_23317(), 1e-6);
        assertEquals(64.0, bob.method_23318(), 1e-6);
        assertEquals(0.5, bob.method_23321(), 1e-6);
        // Without a name, the buddy is called "LiveBuddy".
        assertEquals("Spawned LiveBuddy.", c.run("/lb spawn"));
        assertEquals(2, WorldScene.buddies(c).size());
    }

    @Test
    void listShowsOnlyOwnBuddies() {
        assertEquals("You have no buddies.", c.run("/lb list"));
        c.run("/lb spawn Bob");
        c.run("as Alex /lb spawn Al");
        c.run("/lb mode Bob auto");
        // Al is left out. The line shows name, mode, a bracketed field reading none, home:no, and
        // the block position.
        assertEquals("Your buddies (1):\n  Bob | AUTO [none] home:no | 0, 64, 2", c.run("/lb list"));
    }

    @Test
    void modeSetsAnyCaseAndReportsUnknowns() {
        c.run("/lb spawn Bob");
        // Mode names match in any case, and the reply uses upper case.
        assertEquals("Bob is now in STANDBY mode.", c.run("/lb mode Bob sTaNdBy"));
        assertEquals(BuddyMode.STANDBY, WorldScene.buddy(c, "Bob").getMode());
        assertEquals("Unknown mode: dance (use FOLLOW, STANDBY or AUTO).", c.run("/lb mode Bob dance"));
        assertEquals("No buddy named Zed.", c.run("/lb mode Zed auto"));
        // Neither the unknown mode nor the unknown buddy changed Bob's mode.
        assertEquals(BuddyMode.STANDBY, WorldScene.buddy(c, "Bob").getMode());
    }

    @Test
    void callBringsNearestNamedOrAllToThePlayer() {
        c.run("as Alex /lb spawn Al");
        c.run("/lb spawn Bob");
        c.currentPlayer().setPosition(30.5, 64.0, 0.5);
        c.run("/lb spawn Ann");
        c.currentPlayer().setPosition(100.5, 70.0, 100.5);
        // With no name, call picks the player's nearest own buddy, Ann, who was spawned near x 30.
        // Al is not considered.
        assertEquals("Called Ann.", c.run("/lb call"));
        assertEquals(102.0, WorldScene.buddy(c, "Ann").method_23317(), 1e-6);
        // method_5858 is compared with squared distances, so 100 means Bob stayed more than 10
        // blocks away.
        assertTrue(WorldScene.buddy(c, "Bob").method_5858(c.currentPlayer()) > 100);
        // "bob" in lower case still finds Bob.
        assertEquals("Called Bob.", c.run("/lb call bob"));
        assertTrue(WorldScene.buddy(c, "Bob").method_5858(c.currentPlayer()) < 4);
        c.currentPlayer().setPosition(-50.5, 64.0, 0.5);
        // "all" calls the player's two buddies and not Al.
        assertEquals("Called 2 buddies.", c.run("/lb call all"));
        for (LiveBuddyEntity b : List.of(WorldScene.buddy(c, "Ann"), WorldScene.buddy(c, "Bob"))) {
            assertTrue(b.method_5858(c.currentPlayer()) < 9, b.toString());
        }
    }

    @Test
    void byeRemovesOnlyOwnBuddies() {
        c.run("/lb spawn Bob");
        c.run("/lb spawn Ann");
        c.currentPlayer().setPosition(40.5, 64.0, 0.5);
        c.run("/lb spawn Cy");
        c.run("as Alex /lb spawn Al");
        // With no name, bye sends away the nearest buddy, Cy, who was spawned where the player
        // stands.
        assertEquals("Said goodbye to Cy.", c.run("/lb bye"));
        assertEquals("Said goodbye to Bob.", c.run("/lb bye Bob"));
        assertEquals("No buddy named Al.", c.run("/lb bye Al"));
        // Only Ann is left of the player's buddies, hence "1 buddies".
        assertEquals("Said goodbye to 1 buddies.", c.run("/lb bye all"));
        assertEquals("You have no buddies to send away.", c.run("/lb bye"));
        assertEquals(List.of("Al"), names());
    }

    @Test
    void deleteIsForOperatorsAndTheConsole() {
        c.run("/lb spawn Bob");
        c.run("as Alex /lb spawn Al");
        c.run("as Alex /lb spawn Ali");
        // For Alex, delete is not a known command.
        assertTrue(c.run("as Alex /lb delete Bob").startsWith("Unknown or incomplete command"));
        assertEquals("Deleted Al.", c.run("console /lb delete Al"));
        assertEquals(List.of("Ali", "Bob"), names());
        // The default player's delete all removes Ali and Bob, whoever owns them.
        assertEquals("Deleted 2 buddies.", c.run("/lb delete all"));
        assertTrue(WorldScene.buddies(c).isEmpty());
    }

    @Test
    void ownerGivesABuddyToAPlayerWhoHasJoined() {
        c.run("/lb spawn Bob");
        class_3222 alex = c.player("Alex");
        assertTrue(c.run("as Alex /lb owner Bob Alex").contains("Unknown or incomplete command"));
        assertEquals("No player named Nobody has joined.", c.run("/lb owner Bob Nobody"));
        // The player name matches in any case, and the reply echoes the name as typed.
        assertEquals("Bob now belongs to alex.", c.run("console /lb owner Bob alex"));
        assertTrue(WorldScene.buddy(c, "Bob").isOwnedBy(alex));
        // Bob has left the default player's list.
        assertEquals("You have no buddies.", c.run("/lb list"));
    }

    @Test
    void completionOffersOwnBuddiesAllAndModes() {
        c.run("/lb spawn Bob");
        c.run("/lb spawn Ann");
        c.run("as Alex /lb spawn Al");
        // Completion gives "all" and then the player's own names in order, without Al.
        assertEquals("all\nAnn\nBob", c.run("complete /lb call "));
        // The mode prefix matches in any case and is completed in upper case.
        assertEquals("AUTO", c.run("complete /lb mode Bob a"));
    }
}
