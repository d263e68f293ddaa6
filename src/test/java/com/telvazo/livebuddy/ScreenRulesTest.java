/*
 * Exercises the Buddy Tablet through clicks at screen coordinates. It checks that applying
 * unchanged values keeps them, that the radius, Y and name stay within their limits, and that
 * Escape closes without sending. It also checks that screens close when the buddy is far away,
 * removed or given away, and which skin files are listed and how they draw.
 */
package com.telvazo.livebuddy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvazo.livebuddy.entity.LiveBuddyEntity;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import javax.imageio.ImageIO;

import net.minecraft.server.Console;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The tablet's rules and limits, its screens' reach, and which skin files count. The tablet sits at (85, 15). */
class ScreenRulesTest {
    /**
     * Relative to the working directory; WorldScene.removeConfig clears it after each test.
     */
    private final Path skins = Paths.get("config", "livebuddy", "skins");
    /**
     * Created inside each test, so the skin test can write its files before the Console starts.
     */
    private Console c;

    @AfterEach
    void removeSkins() throws IOException {
        WorldScene.removeConfig();
    }

    private LiveBuddyEntity spawnBob() {
        c.run("/lb spawn Bob");
        return WorldScene.buddy(c, "Bob");
    }

    private String shot() {
        return c.run("screenshot target/screens/rules.png");
    }

    /**
     * Always sends the name Bob, mode AUTO and the same numbers; only the flags and the skin vary.
     */
    private String settings(LiveBuddyEntity b, int flags, String skin) {
        return c.run("send livebuddy:update_buddy_settings int:" + b.method_5628() + " str:Bob str:AUTO int:36 int:2 int:12 int:"
                + flags + " str:" + skin);
    }

    @Test
    void theTabletShowsHomeAndWorkOriginAndApplyingThemUnchangedKeepsThem() {
        c = new Console();
        LiveBuddyEntity bob = spawnBob();
        settings(bob, 3, "kai"); // home at 0 64 0, vanilla mode on
        c.run("/tp 2.5 64 1.5");
        settings(bob, 2, "kai"); // work origin at 2 64 1, home kept
        c.run("interact Bob");
        c.run("click 160 25");
        String area = shot();
        // The Area tab shows home from the first send and the work origin from the position after
        // the teleport.
        assertTrue(area.contains("Home\n  0, 64, 0\n") && area.contains("Work origin\n  2, 64, 1"), area);
        String before = WorldScene.state(bob);
        // Applying without changes leaves the state identical.
        c.run("click 230 208"); // Apply
        assertEquals(before, WorldScene.state(bob));
    }

    @Test
    void radiusAreaYAndNameKeepToTheirLimitsAndEscapeClosesWithoutSendingFromTheNameFieldOrAnotherTab() {
        c = new Console();
        LiveBuddyEntity bob = spawnBob();
        c.run("interact Bob");
        // Forty characters are typed, but the name is cut to 32: "Bob" plus 29.
        c.run("type " + "x".repeat(40));
        c.run("click 160 25"); // Area
        c.run("click 240 66"); // radius stays 1
        assertTrue(shot().contains("Area radius\n  1\n"));
        for (int i = 0; i < 9; i++) {
            // Nine clicks where seven reach the minimum, showing that the lower bound of 1 holds.
            c.run("click 240 90"); // Y from 8 down to 1, and no further
        }
        c.run("click 230 208");
        assertEquals("Bob" + "x".repeat(29), bob.method_5797().getString());
        assertEquals(1, bob.getBuddyData().getAreaRadius());
        assertEquals(1, bob.getBuddyData().getAreaY());

        c.run("interact " + bob.method_5628());
        c.run("click 220 25"); // Skin
        // Escape from the Skin tab closes the tablet with no network message.
        String escaped = c.run("key 256");
        assertTrue(escaped.contains("closed Buddy Tablet") && !escaped.contains("[network]"), escaped);

        c.run("interact " + bob.method_5628()); // the name field has the focus
        escaped = c.run("key 256");
        assertTrue(escaped.contains("closed Buddy Tablet") && !escaped.contains("[network]"), escaped);
    }

    @Test
    void screensCloseOnceTheBuddyIsFarGoneOrGivenAway() {
        c = new Console();
        spawnBob();
        c.run("interact Bob");
        // Teleporting 10 blocks away closes the tablet.
        assertTrue(c.run("/tp 10.5 64 0.5").contains("closed Buddy Tablet"));
        c.run("/tp 0.5 64 0.5");
        c.run("interact Bob sneak");
        c.run("/lb bye Bob");
        // Bye closes the open storage screen on the next tick.
        assertTrue(c.run("/tick 1").contains("closed Bob"));

        c.run("/lb spawn Cid");
        // Alex stands within reach, so only the change of owner can close each screen.
        c.run("as Alex /tp 0.5 64 -5");
        for (String open : new String[] {"interact Cid", "interact Cid sneak"}) {
            c.run("console /lb owner Cid Steve");
            c.run(open);
            c.run("console /lb owner Cid Alex");
            assertTrue(c.run("/tick 1").contains("closed"), open);
        }
    }

    @Test
    void onlyDotPngFilesOtherThanPresetsAreListedAndAnUnreadableSkinDrawsSteve() throws IOException {
        Files.createDirectories(skins);
        // "rules_up.PNG" fails the case-sensitive suffix check, and "alex.png" is a preset. The
        // unreadable "rules_bad.png" is listed anyway, since listing checks only the name.
        for (String file : new String[] {"rules_ok.png", "rules_up.PNG", "alex.png"}) {
            ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB), "png", skins.resolve(file).toFile());
        }
        Files.writeString(skins.resolve("rules_bad.png"), "not an image");
        c = new Console();
        LiveBuddyEntity bob = spawnBob();
        c.run("interact Bob");
        c.run("click 220 25");
        c.run("click 320 58"); // page 2
        String page2 = shot();
        // "lex]" catches "[alex]" without also matching "Alex" elsewhere on the screen.
        assertTrue(page2.contains("[rules_bad]") && page2.contains("2/2")
                && !page2.contains("rules_up") && !page2.contains("lex]"), page2);
        c.run("click 300 208"); // Cancel

        settings(bob, 0, "rules_bad");
        // The unreadable skin falls back to steve's texture.
        assertTrue(c.run("render Bob").contains("texture minecraft:textures/entity/player/wide/steve.png"));
        settings(bob, 0, "rules_ok");
        // This first render reads rules_ok.png and caches its id.
        c.run("render Bob");
        Files.delete(skins.resolve("rules_ok.png")); // read once: still drawn
        assertTrue(c.run("render Bob").contains("texture livebuddy:skins/rules_ok"));
    }
}
