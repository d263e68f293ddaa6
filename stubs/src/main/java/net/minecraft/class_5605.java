// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** How far a model's boxes are grown on every side (Dilation). */
public class class_5605 {
    /** NONE */
    public static final class_5605 field_27715 = new class_5605(0.0F);

    public class_5605(float amount) {
    }
}
