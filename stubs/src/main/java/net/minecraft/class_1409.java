// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** MobNavigation: the navigation of a walking mob. */
public class class_1409 extends class_1408 {
    public class_1409(class_1308 mob, class_1937 world) {
        super(mob, world);
    }
}
