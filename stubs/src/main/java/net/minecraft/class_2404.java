// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.Set;

/** FluidBlock: water or lava; it drops nothing. */
public class class_2404 extends class_2248 {
    public class_2404(String id) {
        super(id, false, null, Set.of());
    }
}
