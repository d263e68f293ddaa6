// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** Something drawn on top of an entity's model, such as armour (the mod never names this class). */
public abstract class FeatureRenderer<S extends class_10034, M extends class_572<S>> {
    private final class_909<?, S, M> context;

    protected FeatureRenderer(class_909<?, S, M> context) {
        this.context = context;
    }
}
