/*
 * Client registration helpers called from LiveBuddyClientMod. They link each mod screen handler
 * type to the screen that shows it, register the three model layers the renderer needs, and then
 * bind the buddy entity type to its renderer.
 */
package com.telvazo.livebuddy.client.compat;

import com.telvazo.livebuddy.client.render.LiveBuddyEntityRenderer;
import com.telvazo.livebuddy.registry.ModEntities;
import com.telvazo.livebuddy.registry.ModScreenHandlers;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;

public final class LiveBuddyClientRegistrations {
    private LiveBuddyClientRegistrations() {
    }

    public static void registerScreens() {
        // Each call pairs a handler type from ModScreenHandlers with the constructor of the screen
        // to open for it.
        net.minecraft.class_3929.method_17542(ModScreenHandlers.BUDDY_TABLET, com.telvazo.livebuddy.screen.BuddyTabletScreen::new);
        net.minecraft.class_3929.method_17542(ModScreenHandlers.BUDDY_INVENTORY, com.telvazo.livebuddy.client.screen.BuddyInventoryScreen::new);
    }

    public static void registerEntityRendering() {
        // The renderer constructor looks up all three layers through its context, so each must
        // have a definition registered here.
        EntityModelLayerRegistry.registerModelLayer(LiveBuddyEntityRenderer.MODEL_LAYER, LiveBuddyEntityRenderer::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(LiveBuddyEntityRenderer.INNER_ARMOR_LAYER, LiveBuddyEntityRenderer::getInnerArmorModelData);
        EntityModelLayerRegistry.registerModelLayer(LiveBuddyEntityRenderer.OUTER_ARMOR_LAYER, LiveBuddyEntityRenderer::getOuterArmorModelData);

        net.minecraft.class_5619.method_32173(ModEntities.LIVE_BUDDY, LiveBuddyEntityRenderer::new);
    }
}
