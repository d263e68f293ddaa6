// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** Draws the armour an entity wears with one model per piece, inner and outer (ArmorFeatureRenderer). */
public class class_970<S extends class_10034, M extends class_572<S>, A extends class_572<S>> extends FeatureRenderer<S, M> {
    private final class_11677<A> innerModels;
    private final class_11677<A> outerModels;
    private final EquipmentRenderer equipmentRenderer;

    public class_970(class_909<?, S, M> context, class_11677<A> innerModels, class_11677<A> outerModels, EquipmentRenderer equipmentRenderer) {
        super(context);
        this.innerModels = innerModels;
        this.outerModels = outerModels;
        this.equipmentRenderer = equipmentRenderer;
    }
}
