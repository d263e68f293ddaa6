// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.Map;

/** The model data of every registered layer (the mod never names this class). */
public class EntityModels {
    private final Map<class_5601, class_5607> models;

    public EntityModels(Map<class_5601, class_5607> models) {
        this.models = Map.copyOf(models);
    }

    /** Builds the model part of a registered layer; an unregistered layer is an error. */
    public class_630 getModelPart(class_5601 layer) {
        class_5607 data = models.get(layer);
        if (data == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return data.createModel();
    }
}
