/*
 * Draws the buddy entity: its constructor builds the main model and an armor feature from three
 * registered model layers, and each frame the entity's skin id is copied into a
 * LiveBuddyRenderState, which SkinManager then resolves to a texture. The static model data
 * methods are the layer definitions that LiveBuddyClientRegistrations registers.
 */
package com.telvazo.livebuddy.client.render;

import com.telvazo.livebuddy.client.SkinManager;
import com.telvazo.livebuddy.client.model.LiveBuddyEntityModel;
import com.telvazo.livebuddy.client.render.state.LiveBuddyRenderState;
import com.telvazo.livebuddy.entity.LiveBuddyEntity;

import net.minecraft.class_11677;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;
import net.minecraft.class_970;

public class LiveBuddyEntityRenderer extends class_909<LiveBuddyEntity, LiveBuddyRenderState, LiveBuddyEntityModel> {
    /**
     * All three layers share the livebuddy:live_buddy id and differ only in their layer name.
     */
    public static final class_5601 MODEL_LAYER = new class_5601(class_2960.method_60655("livebuddy", "live_buddy"), "main");
    public static final class_5601 INNER_ARMOR_LAYER = new class_5601(class_2960.method_60655("livebuddy", "live_buddy"), "inner_armor");
    public static final class_5601 OUTER_ARMOR_LAYER = new class_5601(class_2960.method_60655("livebuddy", "live_buddy"), "outer_armor");

    public LiveBuddyEntityRenderer(class_5617.class_5618 ctx) {
        // The main model is baked from MODEL_LAYER, so that layer's definition must be registered
        // before the renderer is created.
        super(ctx, new LiveBuddyEntityModel(ctx.method_32167(MODEL_LAYER)), 0.5F);
        // All four entries of each holder use the same layer, so every position shares one inner
        // model and one outer model.
        class_11677<class_5601> innerArmorLayers = new class_11677(INNER_ARMOR_LAYER, INNER_ARMOR_LAYER, INNER_ARMOR_LAYER, INNER_ARMOR_LAYER);
        class_11677<class_5601> outerArmorLayers = new class_11677(OUTER_ARMOR_LAYER, OUTER_ARMOR_LAYER, OUTER_ARMOR_LAYER, OUTER_ARMOR_LAYER);
        // Each holder is turned into class_572 models through the context, and the inner and outer
        // results are combined into one armor feature added to this renderer.
        this.method_4046(new class_970(this, class_11677.method_72961(innerArmorLayers, ctx.method_32170(), class_572::new), class_11677.method_72961(outerArmorLayers, ctx.method_32170(), class_572::new), ctx.method_64072()));
    }

    public static class_5607 getTexturedModelData() {
        // The main model uses a 64x64 texture, while both armor layers use 64x32 and differ only
        // in the 0.5 versus 1.0 value given to class_5605.
        class_5609 modelData = class_572.method_32011(class_5605.field_27715, 0.0F);
        return class_5607.method_32110(modelData, 64, 64);
    }

    public static class_5607 getInnerArmorModelData() {
        class_5609 modelData = class_572.method_32011(new class_5605(0.5F), 0.0F);
        return class_5607.method_32110(modelData, 64, 32);
    }

    public static class_5607 getOuterArmorModelData() {
        class_5609 modelData = class_572.method_32011(new class_5605(1.0F), 0.0F);
        return class_5607.method_32110(modelData, 64, 32);
    }

    @Override
    public LiveBuddyRenderState method_55269() {
        return new LiveBuddyRenderState();
    }

    @Override
    public void method_62366(LiveBuddyEntity entity, LiveBuddyRenderState state, float tickDelta) {
        // The superclass fills the shared state first; the skin id is then copied from the entity
        // on every update, so a changed skin shows on the next frame.
        super.method_62366(entity, state, tickDelta);
        state.skinId = entity.getSkinId();
    }

    @Override
    public class_2960 method_3885(LiveBuddyRenderState state) {
        return SkinManager.getTexture(state.skinId);
    }
}
