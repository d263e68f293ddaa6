// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Blocks: one for each block the mod names and for building a scene, registered by id. A block
 * drops the item of the same id unless said otherwise here.
 */
public final class class_2246 {
    private static final Property<Integer> AGE_7 = Property.ofInt("age", 0, 7);
    private static final Property<Integer> AGE_3 = Property.ofInt("age", 0, 3);

    public static final class_2248 AIR = register(new class_2248("air", false, null, Set.of()) {
        @Override
        public boolean isAir() {
            return true;
        }
    });
    /**
     * Stone drops itself here; Minecraft gives cobblestone without Silk Touch.
     */
    public static final class_2248 STONE = full("stone", "base_stone_overworld");
    public static final class_2248 DIRT = full("dirt", "dirt");
    /**
     * Minecraft's grass block drops dirt, not itself.
     */
    public static final class_2248 field_10219 = full("grass_block", "dirt");
    public static final class_2248 field_10102 = full("sand");
    public static final class_2248 field_10534 = full("red_sand");
    public static final class_2248 field_10255 = full("gravel");
    public static final class_2248 field_9979 = full("sandstone");
    public static final class_2248 field_10344 = full("red_sandstone");
    public static final class_2248 field_9987 = full("bedrock");
    public static final class_2248 OAK_LOG = full("oak_log", "logs");
    /**
     * Drops nothing here; Minecraft's leaves may drop saplings and sticks.
     */
    public static final class_2248 OAK_LEAVES = register(new class_2248("oak_leaves", true, null, tags("leaves")));
    public static final class_2248 field_10362 = register(new class_2248("farmland", false, "farmland", Set.of()));
    public static final class_2248 field_10293 = register(new class_2302("wheat", 7, "wheat_seeds", "wheat", AGE_7));
    public static final class_2248 field_10609 = register(new class_2302("carrots", 7, "carrot", "carrot", AGE_7));
    public static final class_2248 field_10247 = register(new class_2302("potatoes", 7, "potato", "potato", AGE_7));
    public static final class_2248 field_10341 = register(new class_2302("beetroots", 3, "beetroot_seeds", "beetroot", AGE_3));
    public static final class_2248 field_46282 = full("pumpkin");
    public static final class_2248 field_46283 = full("melon");
    public static final class_2248 ATTACHED_PUMPKIN_STEM = register(new class_2195("attached_pumpkin_stem"));
    public static final class_2248 ATTACHED_MELON_STEM = register(new class_2195("attached_melon_stem"));
    public static final class_2248 field_10424 = register(new class_2248("sugar_cane", false, "sugar_cane", Set.of()));
    public static final class_2248 field_10382 = register(new class_2404("water"));
    public static final class_2248 field_10164 = register(new class_2404("lava"));
    /** A torch stands on a block whose top face is solid. */
    public static final class_2248 field_10336 = register(new class_2248("torch", false, "torch", Set.of()) {
        @Override
        public boolean canPlaceAt(class_2680 state, class_1937 world, class_2338 pos) {
            // Minecraft's torch needs only a small centred square of the top face, so it also
            // stands on fences and walls; this check is stricter.
            class_2338 below = pos.method_10074();
            return world.method_8320(below).method_26206(world, below, class_2350.field_11036);
        }
    });
    public static final class_2248 CHEST = register(new class_2281("chest"));
    public static final class_2248 RED_BED = register(new class_2244("red_bed", tags("beds")));
    /**
     * Ores drop themselves here; without Silk Touch Minecraft's ores drop their resource, such as
     * coal or raw iron.
     */
    public static final class_2248 COAL_ORE = full("coal_ore", "coal_ores");
    public static final class_2248 IRON_ORE = full("iron_ore", "iron_ores");
    public static final class_2248 COPPER_ORE = full("copper_ore", "copper_ores");
    public static final class_2248 GOLD_ORE = full("gold_ore", "gold_ores");
    public static final class_2248 DIAMOND_ORE = full("diamond_ore", "diamond_ores");
    public static final class_2248 EMERALD_ORE = full("emerald_ore", "emerald_ores");
    public static final class_2248 REDSTONE_ORE = full("redstone_ore", "redstone_ores");
    public static final class_2248 LAPIS_ORE = full("lapis_ore", "lapis_ores");

    private class_2246() {
    }

    /** Makes sure every block (and so every item) is registered. */
    public static void bootstrap() {
    }

    /** A block by id ("stone" or "minecraft:stone"), or null. */
    public static class_2248 byId(String id) {
        try {
            return class_7923.BLOCK.get(class_2960.parse(id));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static class_2248 full(String path, String... tagPaths) {
        return register(new class_2248(path, true, path, tags(tagPaths)));
    }

    private static Set<class_2960> tags(String... paths) {
        return Arrays.stream(paths).map(p -> class_2960.method_60655("minecraft", p)).collect(Collectors.toSet());
    }

    private static class_2248 register(class_2248 block) {
        return class_2378.method_10230(class_7923.BLOCK, class_2960.method_60655("minecraft", block.path()), block);
    }
}
