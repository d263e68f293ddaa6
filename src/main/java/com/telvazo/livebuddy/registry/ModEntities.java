/*
 * Builds and registers the buddy entity type when the class initializes. register then attaches
 * the default attributes from LiveBuddyEntity.createAttributes.
 */
package com.telvazo.livebuddy.registry;

import com.telvazo.livebuddy.LiveBuddyMod;
import com.telvazo.livebuddy.entity.LiveBuddyEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModEntities {
    /**
     * Registered as livebuddy:live_buddy; the key passed to method_5905 repeats that identifier,
     * and the two must stay equal.
     */
    public static final class_1299<LiveBuddyEntity> LIVE_BUDDY = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("livebuddy", "live_buddy"),
            class_1299.class_1300.method_5903(LiveBuddyEntity::new, class_1311.field_17715)
                    .method_17687(0.6f, 1.8f)
                    .method_5905(class_5321.method_29179(class_7924.field_41266,
                            class_2960.method_60655("livebuddy", "live_buddy")))
    );

    public static void register() {
        // Calling this static method initializes the class first, so LIVE_BUDDY is already
        // registered when its attributes are attached.
        FabricDefaultAttributeRegistry.register(LIVE_BUDDY, LiveBuddyEntity.createAttributes());
        LiveBuddyMod.LOGGER.debug("Registering entities for livebuddy");
    }
}
