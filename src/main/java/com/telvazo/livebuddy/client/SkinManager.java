/*
 * Lists buddy skin names for the tablet and turns a skin name into a class_2960 texture id for
 * drawing. getSkinList puts the presets first and then the PNG files found in the config skins
 * folder. getTexture answers a preset directly and a custom skin from a static cache. On a cache
 * miss it calls loadCustomSkin, which reads the file once, registers it with the client, and
 * caches the id. A name that cannot be loaded falls back to the BuddyData.DEFAULT_SKIN preset and
 * is not cached, so the file is read again on every later call.
 */
package com.telvazo.livebuddy.client;

import com.telvazo.livebuddy.LiveBuddyMod;
import com.telvazo.livebuddy.client.compat.LiveBuddyClientCompat;
import com.telvazo.livebuddy.entity.data.BuddyData;
import com.telvazo.livebuddy.screen.BuddyTabletScreen;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Buddy skins: the vanilla presets, plus one custom skin per PNG file in config/livebuddy/skins/.
 */
public final class SkinManager {
    /**
     * Matched case-sensitively, so a file named "x.PNG" is not listed as a skin.
     */
    private static final String PNG_SUFFIX = ".png";

    /** Custom skins already read and registered, by name. */
    private static final Map<String, class_2960> CUSTOM_TEXTURES = new HashMap<>();

    private SkinManager() {
    }

    /** The folder custom skins are read from. */
    public static Path getSkinDirectory() {
        // Resolves to <config>/livebuddy/skins. The folder may not exist, so callers check before
        // listing or reading it.
        return FabricLoader.getInstance().getConfigDir().resolve("livebuddy").resolve("skins");
    }

    /** The presets, then the custom skins (file name less ".png", sorted). */
    public static List<String> getSkinList() {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and the
        // addAll below would throw on it.
        List<String> skins = new ArrayList<>(Arrays.asList(BuddyTabletScreen.PRESET_SKINS));
        skins.addAll(getCustomSkinNames());
        return skins;
    }

    private static List<String> getCustomSkinNames() {
        Path dir = getSkinDirectory();
        // A missing folder gives no custom skins and logs nothing.
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        // try-with-resources closes the directory stream that Files.list keeps open.
        try (Stream<Path> files = Files.list(dir)) {
            return files
                    .filter(Files::isRegularFile)
                    .map(path -> path.getFileName().toString())
                    .filter(name -> name.endsWith(PNG_SUFFIX) && name.length() > PNG_SUFFIX.length())
                    .map(name -> name.substring(0, name.length() - PNG_SUFFIX.length()))
                    .filter(name -> !BuddyTabletScreen.isPreset(name))
                    .sorted()
                    .toList();
        } catch (IOException e) {
            // A listing failure is logged and gives an empty list, so the presets are still
            // offered.
            LiveBuddyMod.LOGGER.warn("Could not list skins in {}", dir, e);
            return List.of();
        }
    }

    /**
     * The texture for a skin: the vanilla player texture for a preset; for a custom skin, its PNG
     * (read once and registered as livebuddy:skins/&lt;name&gt;); steve's for anything unknown.
     */
    public static class_2960 getTexture(String skinId) {
        // A null or empty id draws the default preset.
        if (skinId == null || skinId.isEmpty()) {
            return presetTexture(BuddyData.DEFAULT_SKIN);
        }
        // Presets are checked before the cache and before any file, so a custom file can never
        // replace a preset's texture.
        if (BuddyTabletScreen.isPreset(skinId)) {
            return presetTexture(skinId);
        }
        class_2960 custom = CUSTOM_TEXTURES.get(skinId);
        if (custom != null) {
            return custom;
        }
        // A failed load returns the default texture without caching anything. Each later call for
        // this name reads the file again and logs another warning.
        custom = loadCustomSkin(skinId);
        if (custom == null) {
            return presetTexture(BuddyData.DEFAULT_SKIN);
        }
        CUSTOM_TEXTURES.put(skinId, custom);
        return custom;
    }

    private static class_2960 presetTexture(String preset) {
        // The name is put into the path unchecked, for example "alex" gives
        // minecraft:textures/entity/player/wide/alex.png.
        return class_2960.method_60655("minecraft", "textures/entity/player/wide/" + preset + ".png");
    }

    private static class_2960 loadCustomSkin(String name) {
        Path file = getSkinDirectory().resolve(name + PNG_SUFFIX);
        // A name holding / or \ is rejected before anything is read, so the file read always sits
        // directly inside the skins folder.
        if (name.contains("/") || name.contains("\\") || !Files.isRegularFile(file)) {
            return null;
        }
        try (InputStream in = Files.newInputStream(file)) {
            // Registration comes last, after the image is read and wrapped, so a file that fails
            // to read registers nothing.
            class_2960 id = class_2960.method_60655("livebuddy", "skins/" + name);
            class_1011 image = class_1011.method_4309(in);
            class_1043 texture = LiveBuddyClientCompat.createDynamicTexture("skins/" + name, image);
            class_310.method_1551().method_1531().method_4616(id, texture);
            return id;
        } catch (IOException | RuntimeException e) {
            LiveBuddyMod.LOGGER.warn("Could not load custom skin {}", file, e);
            return null;
        }
    }
}
