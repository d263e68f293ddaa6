/*
 * Writes ten blank 64 x 64 PNGs and a text file into the custom skin folder, then pages through
 * the skin tab. Presets fill page 1 of 3, page 2 holds skin00 to skin08, and page 3 holds skin09,
 * with the text file never listed. Each applied skin, one custom and one preset, is checked by the
 * texture the renderer reports.
 */
package com.telvazo.livebuddy;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import javax.imageio.ImageIO;

import net.minecraft.server.Console;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The tablet at 427 x 240 sits at (85, 15): skin tab (220, 25), page arrows (282, 58) and (320, 58). */
class SkinsTest {
    private final Path skins = Paths.get("config", "livebuddy", "skins");

    /**
     * Deletes all of config/livebuddy after each test so that these PNGs never appear in another
     * test's skin list.
     */
    @AfterEach
    void removeSkins() throws IOException {
        WorldScene.removeConfig();
    }

    @Test
    void presetsThenCustomPngPagesAndTheAppliedSkinIsWhatTheRendererDraws() throws IOException {
        Files.createDirectories(skins);
        for (int i = 0; i < 10; i++) {
            ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB), "png", skins.resolve("skin0" + i + ".png").toFile());
        }
        Files.writeString(skins.resolve("notes.txt"), "not a skin");
        Console c = new Console();
        c.run("/lb spawn Bob");
        c.run("interact Bob");
        c.run("click 220 25");
        String page1 = c.run("screenshot target/screens/skins.png");
        assertTrue(page1.contains("[Zuri]") && page1.contains("1/3") && !page1.contains("skin00"), page1);
        c.run("click 320 58");
        String page2 = c.run("screenshot target/screens/skins.png");
        assertTrue(page2.contains("[skin00]") && page2.contains("[skin08]") && !page2.contains("skin09") && !page2.contains("[Alex]"), page2);
        c.run("click 320 58");
        assertFalse(c.run("screenshot target/screens/skins.png").contains("notes"));
        // skin09 is alone on page 3 and fills its first slot.
        c.run("click 100 80"); // skin09
        c.run("click 230 208"); // Apply
        assertTrue(c.run("render Bob").contains("texture livebuddy:skins/skin09 (dynamic texture livebuddy/skins/skin09 (64x64))"));

        c.run("interact Bob");
        c.run("click 220 25");
        // Two left clicks go from page 3 back to the presets on page 1.
        c.run("click 282 58");
        c.run("click 282 58");
        c.run("click 180 80"); // Alex
        c.run("click 230 208");
        assertTrue(c.run("render Bob").contains("texture minecraft:textures/entity/player/wide/alex.png"));
    }
}
