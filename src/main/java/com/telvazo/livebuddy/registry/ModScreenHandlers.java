/*
 * Registers two screen handler types. Their factories build the tablet and inventory handlers from
 * extra data decoded with BuddyTabletData.CODEC and BuddyEntityData.CODEC. Unlike the item and
 * entity holders, these fields are assigned only when register runs, so they stay null until then.
 */
package com.telvazo.livebuddy.registry;

import com.telvazo.livebuddy.screen.BuddyEntityData;
import com.telvazo.livebuddy.screen.BuddyInventoryScreenHandler;
import com.telvazo.livebuddy.screen.BuddyTabletData;
import com.telvazo.livebuddy.screen.BuddyTabletScreenHandler;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

public class ModScreenHandlers {

    public static class_3917<BuddyTabletScreenHandler> BUDDY_TABLET;
    public static class_3917<BuddyInventoryScreenHandler> BUDDY_INVENTORY;

    public static void register() {
        // Uses the name buddy_tablet, which the item also uses; that causes no clash because
        // field_41187 and field_41178 are separate registries.
        BUDDY_TABLET = class_2378.method_10230(
                class_7923.field_41187,
                class_2960.method_60655("livebuddy", "buddy_tablet"),
                new ExtendedScreenHandlerType<>(
                        (syncId, inv, data) -> new BuddyTabletScreenHandler(syncId, inv, data),
                        BuddyTabletData.CODEC
                )
        );

        BUDDY_INVENTORY = class_2378.method_10230(
                class_7923.field_41187,
                class_2960.method_60655("livebuddy", "buddy_inventory"),
                new ExtendedScreenHandlerType<>(
                        (syncId, inv, data) -> new BuddyInventoryScreenHandler(syncId, inv, data),
                        BuddyEntityData.CODEC
                )
        );
    }
}
