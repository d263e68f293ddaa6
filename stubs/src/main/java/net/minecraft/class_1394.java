// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** WanderAroundFarGoal: one of the vanilla goals the buddy adds; in the stand-in it never starts. */
public class class_1394 extends class_1352 {
    public class_1394(class_1314 mob, double speed) {
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
