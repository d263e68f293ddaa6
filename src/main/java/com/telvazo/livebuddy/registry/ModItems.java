/*
 * Registers the tablet and spawn egg items during static initialization. register then adds the
 * egg to one item group through Fabric's ItemGroupEvents. The egg is built from
 * ModEntities.LIVE_BUDDY, so creating it initializes ModEntities if that has not happened yet.
 */
package com.telvazo.livebuddy.registry;

import com.telvazo.livebuddy.LiveBuddyMod;
import com.telvazo.livebuddy.item.BuddyTabletItem;
import com.telvazo.livebuddy.item.LiveBuddySpawnEggItem;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {
    /**
     * The identifier appears twice, as the registry name and inside the key given to method_63686;
     * both must name the same id. method_7889 receives 1 here but 64 for the egg.
     */
    public static final class_1792 BUDDY_TABLET = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655("livebuddy", "buddy_tablet"),
            new BuddyTabletItem(new class_1792.class_1793()
                    .method_7889(1)
                    .method_63686(class_5321.method_29179(class_7924.field_41197,
                            class_2960.method_60655("livebuddy", "buddy_tablet"))))
    );

    public static final class_1792 LIVE_BUDDY_SPAWN_EGG = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655("livebuddy", "live_buddy_spawn_egg"),
            new LiveBuddySpawnEggItem(ModEntities.LIVE_BUDDY, new class_1792.class_1793()
                    .method_7889(64)
                    .method_63686(class_5321.method_29179(class_7924.field_41197,
                            class_2960.method_60655("livebuddy", "live_buddy_spawn_egg"))))
    );

    public static void register() {
        // The lambda runs whenever the event fires for that group, not at registration, so calling
        // register only subscribes the listener.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205)
                .register(entries -> entries.method_45421(LIVE_BUDDY_SPAWN_EGG));
        LiveBuddyMod.LOGGER.debug("Registering items for livebuddy");
    }
}
