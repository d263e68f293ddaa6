// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** LookAroundGoal: one of the vanilla goals the buddy adds; in the stand-in it never starts. */
public class class_1376 extends class_1352 {
    public class_1376(class_1308 mob) {
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
