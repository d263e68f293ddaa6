// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** BlockTags: tags of blocks, matched by id. */
public final class class_3481 {
    /**
     * Only twelve tags are declared here, whereas Minecraft's BlockTags declares many more.
     */
    public static final class_6862<class_2248> field_15475 = of("logs");
    public static final class_6862<class_2248> field_15503 = of("leaves");
    public static final class_6862<class_2248> field_29822 = of("dirt");
    public static final class_6862<class_2248> field_25806 = of("base_stone_overworld");
    public static final class_6862<class_2248> field_29193 = of("coal_ores");
    public static final class_6862<class_2248> field_28988 = of("iron_ores");
    public static final class_6862<class_2248> field_29195 = of("copper_ores");
    public static final class_6862<class_2248> field_23062 = of("gold_ores");
    public static final class_6862<class_2248> field_28990 = of("diamond_ores");
    public static final class_6862<class_2248> field_29194 = of("emerald_ores");
    public static final class_6862<class_2248> field_28991 = of("redstone_ores");
    public static final class_6862<class_2248> field_28989 = of("lapis_ores");

    private class_3481() {
    }

    private static class_6862<class_2248> of(String path) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("minecraft", path));
    }
}
