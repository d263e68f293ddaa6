// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** Builds an entity type's renderer (EntityRendererFactory). */
@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_909<?, ?, ?> create(class_5618 context);

    /** What a renderer is built from (EntityRendererFactory.Context). */
    class class_5618 {
        private final EntityModels models;
        private final EquipmentRenderer equipmentRenderer;

        public class_5618(EntityModels models, EquipmentRenderer equipmentRenderer) {
            this.models = models;
            this.equipmentRenderer = equipmentRenderer;
        }

        /** The model part of a registered layer; an unregistered layer is an error. */
        public class_630 method_32167(class_5601 layer) {
            return models.getModelPart(layer);
        }

        public EntityModels method_32170() {
            return models;
        }

        public EquipmentRenderer method_64072() {
            return equipmentRenderer;
        }
    }
}
