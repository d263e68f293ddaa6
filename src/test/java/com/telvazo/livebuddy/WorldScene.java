package com.telvazo.livebuddy;

import com.telvazo.livebuddy.entity.LiveBuddyEntity;
import com.telvazo.livebuddy.entity.data.BuddyData;
import com.telvazo.livebuddy.entity.data.BuddyTask;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.server.Console;

/**
 * A scene for the buddy's tasks, through the example console: Steve at 0.5 64 0.5 and his buddy
 * Bob, spawned with /lb spawn two blocks ahead (0.5 64 2.5) and set up with the settings packet
 * the tablet sends.
 */
class WorldScene {
    static final int HOME = 1;
    static final int VANILLA = 2;
    static final int FORCE_CHUNKS = 4;

    final Console c = new Console();

    WorldScene() {
        c.run("/lb spawn Bob");
    }

    /** Runs the lines and returns what they printed. */
    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            out.append(c.run(line)).append('\n');
        }
        return out.toString();
    }

    /** The tablet's settings packet from Steve: mode, tasks, radius 1, area Y, flags and skin. */
    String settings(String mode, int areaY, int flags, BuddyTask... tasks) {
        int bits = 0;
        for (BuddyTask task : tasks) {
            bits |= 1 << task.ordinal();
        }
        return c.run("send livebuddy:update_buddy_settings int:" + bob().method_5628() + " str:Bob str:" + mode
                + " int:" + bits + " int:1 int:" + areaY + " int:" + flags + " str:steve");
    }

    LiveBuddyEntity bob() {
        return buddies(c).get(0);
    }

    /** The buddies in the console's world, in spawn order. */
    static List<LiveBuddyEntity> buddies(Console c) {
        return c.world().getEntities().stream().filter(LiveBuddyEntity.class::isInstance)
                .map(LiveBuddyEntity.class::cast).toList();
    }

    /** The buddy with this name, or null. */
    static LiveBuddyEntity buddy(Console c, String name) {
        return buddies(c).stream().filter(b -> b.method_5797() != null && b.method_5797().getString().equals(name))
                .findFirst().orElse(null);
    }

    /** A buddy's name, settings, owner, skin and inventory, to compare before and after. */
    static String state(LiveBuddyEntity b) {
        return String.join(" | ", b.method_5797().getString(), state(b.getBuddyData()), b.getSkinId(),
                b.getBuddyInventory().toString());
    }

    /** Every setting of a buddy's data and its owner. */
    static String state(BuddyData d) {
        return d.getMode() + " " + d.getEnabledTasks() + " " + d.getAreaRadius() + " " + d.getAreaY() + " "
                + d.getHomePos() + " " + d.getTaskOrigin() + " " + d.getSkinId() + " " + d.isVanillaMode() + " "
                + d.isForceChunkLoad() + " " + d.getOwnerUuid();
    }

    /** Removes config/livebuddy, where custom skins are read from. */
    static void removeConfig() throws IOException {
        Path dir = Paths.get("config", "livebuddy");
        if (Files.exists(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    String block(int x, int y, int z) {
        return c.run("block " + x + " " + y + " " + z);
    }

    /** How many of an item (as in minecraft:oak_log) are in Bob's storage slots. */
    int stored(String item) {
        List<class_1799> slots = bob().getBuddyInventory().method_54454().subList(9, 27);
        return slots.stream().filter(s -> s.toString().endsWith(" " + item)).mapToInt(class_1799::method_7947).sum();
    }

    /** The stacks of the item entities in the world, as in [1 minecraft:oak_log]. */
    List<String> itemEntities() {
        return Arrays.asList(c.world().getEntities().stream().filter(class_1542.class::isInstance)
                .map(e -> ((class_1542) e).method_6983().toString()).toArray(String[]::new));
    }
}
