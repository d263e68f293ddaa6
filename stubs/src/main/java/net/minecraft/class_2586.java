// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** BlockEntity: extra data kept at one block position. */
public class class_2586 {
    private final class_2338 pos;

    public class_2586(class_2338 pos) {
        this.pos = pos.method_10062();
    }

    public class_2338 getPos() {
        return pos;
    }
}
