// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** The host's registries (Registries). */
public final class class_7923 {
    private class_7923() {
    }

    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.field_41266);
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197);
    public static final class_2378<class_2248> BLOCK = new class_2378<>(class_7924.field_41254);
    public static final class_2378<class_3917<?>> field_41187 = new class_2378<>(class_7924.SCREEN_HANDLER);
}
