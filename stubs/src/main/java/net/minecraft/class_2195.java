// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.Set;

/** AttachedStemBlock: a stem grown into its pumpkin or melon; it drops nothing. */
public class class_2195 extends class_2248 {
    public class_2195(String id) {
        super(id, false, null, Set.of());
    }
}
