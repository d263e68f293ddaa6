// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** Codecs for plain values (PacketCodecs). */
public final class class_9135 {
    private class_9135() {
    }

    /** VAR_INT. */
    public static final class_9139<class_2540, Integer> field_48550 =
            class_9139.method_56438((Integer value, class_2540 buf) -> buf.method_10804(value), class_2540::method_10816);

    /** STRING. */
    public static final class_9139<class_2540, String> field_48554 =
            class_9139.method_56438((String value, class_2540 buf) -> buf.method_10814(value), class_2540::method_19772);
}
