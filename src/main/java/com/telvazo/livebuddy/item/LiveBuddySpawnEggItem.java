/*
 * A spawn egg that reports a fixed entity type. When world.method_8608() is false and a player is
 * known, it runs the normal spawn inside LiveBuddyOwnerContext.withPendingOwner, passing the
 * player's method_5667 value. The spawned entity can then pick up that player as its owner.
 */
package com.telvazo.livebuddy.item;

import com.telvazo.livebuddy.entity.LiveBuddyOwnerContext;

import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1826;
import net.minecraft.class_1838;
import net.minecraft.class_1937;

public class LiveBuddySpawnEggItem extends class_1826 {

    private final class_1299<? extends class_1308> entityType;

    public LiveBuddySpawnEggItem(class_1299<? extends class_1308> type, class_1792.class_1793 settings) {
        super(settings);
        this.entityType = type;
    }

    /**
     * Returns the type given at construction for every stack; the stack argument is ignored.
     */
    public class_1299<?> method_8015(class_1799 stack) {
        return entityType;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        class_1937 world = context.method_8045();
        if (world.method_8608() || player == null) {
            return super.method_7884(context);
        }

        // Spawn with the using player recorded as the pending owner
        return LiveBuddyOwnerContext.withPendingOwner(player.method_5667(), () -> super.method_7884(context));
    }
}
