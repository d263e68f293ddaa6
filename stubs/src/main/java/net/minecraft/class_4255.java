// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** LongDoorInteractGoal: one of the vanilla goals the buddy adds; in the stand-in it never starts. */
public class class_4255 extends class_1352 {
    public class_4255(class_1308 mob, boolean delayedClose) {
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
