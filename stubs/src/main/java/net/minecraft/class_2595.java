// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** ChestBlockEntity: the 27 slots of a chest. */
public class class_2595 extends class_2586 {
    private final class_1277 inventory = new class_1277(27);

    public class_2595(class_2338 pos) {
        super(pos);
    }

    public class_1277 inventory() {
        return inventory;
    }
}
