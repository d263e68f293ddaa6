// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.Set;

/** ChestBlock: a single chest or one half of a double one, with a 27-slot chest block entity. */
public class class_2281 extends class_2248 {
    public static final Property<class_2745> field_10770 = Property.ofEnum("type", class_2745.class);

    public class_2281(String id) {
        super(id, false, id, Set.of(), field_10770);
    }

    @Override
    public class_2586 createBlockEntity(class_2338 pos, class_2680 state) {
        return new class_2595(pos);
    }

    /** The chest's inventory, or null when there is no chest block entity at the position. */
    public static class_1263 method_17458(class_2281 block, class_2680 state, class_1937 world, class_2338 pos, boolean ignoreBlocked) {
        return world.method_8321(pos) instanceof class_2595 chest ? chest.inventory() : null;
    }
}
