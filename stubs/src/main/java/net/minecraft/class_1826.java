// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** An item that spawns an entity where it is used (SpawnEggItem). */
public class class_1826 extends class_1792 {
    public class_1826(class_1792.class_1793 settings) {
        super(settings);
    }

    /** The entity type this egg spawns; none by itself (the mod's egg names its own). */
    public class_1299<?> method_8015(class_1799 stack) {
        return null;
    }

    /**
     * Used on a block: creates the named type on top of the clicked block, initializes it, spawns it
     * and uses up one egg.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (!(world instanceof class_3218 serverWorld)) {
            return class_1269.field_5812;
        }
        class_1799 stack = context.getStack();
        class_1299<?> type = method_8015(stack);
        if (type == null) {
            return class_1269.field_5811;
        }
        class_1297 entity = type.method_5883(world, class_3730.SPAWN_EGG);
        if (entity == null) {
            return class_1269.field_5811;
        }
        class_2338 pos = context.getBlockPos().method_10069(0, 1, 0);
        float yaw = context.method_8036() != null ? context.method_8036().method_36454() + 180.0F : 0.0F;
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0.0F);
        if (entity instanceof class_1308 mob) {
            mob.method_5943(serverWorld, new class_1266(), class_3730.SPAWN_EGG, null);
        }
        world.method_8649(entity);
        stack.method_7934(1);
        return class_1269.field_5812;
    }
}
