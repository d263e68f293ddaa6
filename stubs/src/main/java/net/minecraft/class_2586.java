// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** BlockEntity: extra data kept at one block position; the stand-in keeps none. */
public class class_2586 {
    public class_2586(class_2338 pos) {
    }
}
