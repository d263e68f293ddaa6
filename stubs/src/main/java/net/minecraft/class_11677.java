// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.function.Function;

/** One value for each armour piece: head, chest, legs, feet (EquipmentModelData). */
public record class_11677<T>(T head, T chest, T legs, T feet) {
    /** Builds one model per layer from the loaded models. */
    public static <T> class_11677<T> method_72961(class_11677<class_5601> layers, EntityModels models, Function<class_630, T> modelFactory) {
        return new class_11677<>(
                modelFactory.apply(models.getModelPart(layers.head())),
                modelFactory.apply(models.getModelPart(layers.chest())),
                modelFactory.apply(models.getModelPart(layers.legs())),
                modelFactory.apply(models.getModelPart(layers.feet())));
    }
}
