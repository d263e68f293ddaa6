// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** Items: the host's items the mod names and those a scene's blocks drop, registered by id. */
public final class class_1802 {
    public static final class_1792 field_8317 = register("wheat_seeds");
    public static final class_1792 field_8179 = register("carrot");
    public static final class_1792 field_8567 = register("potato");
    public static final class_1792 field_8309 = register("beetroot_seeds");
    public static final class_1792 field_8810 = register("torch");
    /** A pickaxe: a tool, one to a stack. */
    public static final class_1792 field_8403 = register("iron_pickaxe", 1);
    public static final class_1792 WHEAT = register("wheat");
    public static final class_1792 BEETROOT = register("beetroot");

    static {
        for (String path : new String[] {"stone", "dirt", "grass_block", "sand", "red_sand", "gravel", "sandstone",
                "red_sandstone", "bedrock", "oak_log", "oak_leaves", "farmland", "pumpkin", "melon", "sugar_cane",
                "chest", "red_bed", "coal_ore", "iron_ore", "copper_ore", "gold_ore", "diamond_ore", "emerald_ore",
                "redstone_ore", "lapis_ore"}) {
            register(path, path.equals("red_bed") ? 1 : 64);
        }
    }

    private class_1802() {
    }

    /** Makes sure every item is registered. */
    public static void bootstrap() {
    }

    /** An item by id ("torch" or "minecraft:torch"), or null. */
    public static class_1792 byId(String id) {
        try {
            return class_7923.field_41178.get(class_2960.parse(id));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The id an item is registered under, as in minecraft:torch. */
    public static String idOf(class_1792 item) {
        class_2960 id = class_7923.field_41178.getId(item);
        return id == null ? "unknown" : id.toString();
    }

    private static class_1792 register(String path) {
        return register(path, 64);
    }

    private static class_1792 register(String path, int maxCount) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        class_1792 item = new class_1792(new class_1792.class_1793()
                .method_7889(maxCount)
                .method_63686(class_5321.method_29179(class_7924.field_41197, id)));
        return class_2378.method_10230(class_7923.field_41178, id, item);
    }
}
