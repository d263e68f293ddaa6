// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** The keys of the registries (RegistryKeys). */
public final class class_7924 {
    private class_7924() {
    }

    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.ofRegistry(id("item"));
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.ofRegistry(id("block"));
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.ofRegistry(id("entity_type"));
    public static final class_5321<class_2378<class_3917<?>>> SCREEN_HANDLER = class_5321.ofRegistry(id("menu"));
    public static final class_5321<class_2378<class_1937>> WORLD = class_5321.ofRegistry(id("dimension"));
    public static final class_5321<class_2378<ItemGroup>> ITEM_GROUP = class_5321.ofRegistry(id("item_group"));

    private static class_2960 id(String path) {
        return class_2960.method_60655("minecraft", path);
    }
}
