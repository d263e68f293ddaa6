// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** An entity type (EntityType): its factory, size and key. */
public class class_1299<T extends class_1297> {
    /** The host's player type; players are not created by the type. */
    public static final class_1299<class_1657> PLAYER = class_2378.method_10230(class_7923.field_41177,
            class_2960.method_60655("minecraft", "player"),
            class_1300.<class_1657>method_5903((type, world) -> null, class_1311.MISC)
                    .method_17687(0.6f, 1.8f)
                    .method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("minecraft", "player"))));

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final class_5321<class_1299<?>> key;

    private class_1299(EntityFactory<T> factory, float width, float height, class_5321<class_1299<?>> key) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.key = key;
    }

    /** Creates a new entity of this type in the world (not yet spawned); null if the type makes none. */
    public T method_5883(class_1937 world, class_3730 reason) {
        return factory.create(this, world);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public String getTranslationKey() {
        return key.getValue().toTranslationKey("entity");
    }

    public class_2561 getName() {
        return class_2561.method_43471(getTranslationKey());
    }

    @Override
    public String toString() {
        return key.getValue().toString();
    }

    /** Makes an entity of a type in a world. */
    @FunctionalInterface
    public interface EntityFactory<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** EntityType.Builder. */
    public static class class_1300<T extends class_1297> {
        private final EntityFactory<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;

        private class_1300(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends class_1297> class_1300<T> method_5903(EntityFactory<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, width, height, key);
        }
    }
}
