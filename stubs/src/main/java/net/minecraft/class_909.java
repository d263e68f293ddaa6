// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Renders a two-legged mob (BipedEntityRenderer, with what it takes from the entity renderers above it):
 * its model, its features, its render state and its texture.
 */
public abstract class class_909<T extends class_1308, S extends class_10034, M extends class_572<S>> {
    protected final M model;
    protected final float shadowRadius;
    private final List<FeatureRenderer<S, M>> features = new ArrayList<>();

    protected class_909(class_5617.class_5618 context, M model, float shadowRadius) {
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    protected boolean method_4046(FeatureRenderer<S, M> feature) {
        return features.add(feature);
    }

    public abstract S method_55269();

    /** Copies what the frame needs from the entity: position, rotation, name and worn and held stacks. */
    public void method_62366(T entity, S state, float tickDelta) {
        state.x = entity.method_23317();
        state.y = entity.method_23318();
        state.z = entity.method_23321();
        state.yaw = entity.method_36454();
        state.displayName = entity.method_5797();
        state.mainHandStack = entity.method_6118(class_1304.field_6173);
        state.equippedHeadStack = entity.method_6118(class_1304.field_6169);
        state.equippedChestStack = entity.method_6118(class_1304.field_6174);
        state.equippedLegsStack = entity.method_6118(class_1304.field_6172);
        state.equippedFeetStack = entity.method_6118(class_1304.field_6166);
    }

    public abstract class_2960 method_3885(S state);

    /** A new render state, updated from the entity. */
    public S getAndUpdateRenderState(T entity, float tickDelta) {
        S state = method_55269();
        method_62366(entity, state, tickDelta);
        return state;
    }
}
