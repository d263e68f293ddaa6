// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.Set;

/** BedBlock: a head or foot half, occupied while someone sleeps in it. */
public class class_2244 extends class_2248 {
    public static final Property<class_2742> field_9967 = Property.ofEnum("part", class_2742.class);
    public static final Property<Boolean> field_9968 = Property.ofBoolean("occupied");

    public class_2244(String id, Set<class_2960> tags) {
        super(id, false, id, tags, field_9967, field_9968);
    }
}
