// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/**
 * Renders a two-legged mob (BipedEntityRenderer, with what it takes from the entity renderers above it):
 * its render state and its texture. The stand-in draws nothing, so it keeps no model or features.
 */
public abstract class class_909<T extends class_1308, S extends class_10034, M extends class_572<S>> {
    protected class_909(class_5617.class_5618 context, M model, float shadowRadius) {
    }

    protected boolean method_4046(FeatureRenderer<S, M> feature) {
        return true;
    }

    public abstract S method_55269();

    /** Copies what the frame needs from the entity; the stand-in draws nothing, so there is nothing to copy. */
    public void method_62366(T entity, S state, float tickDelta) {
    }

    public abstract class_2960 method_3885(S state);

    /** A new render state, updated from the entity. */
    public S getAndUpdateRenderState(T entity, float tickDelta) {
        S state = method_55269();
        method_62366(entity, state, tickDelta);
        return state;
    }
}
