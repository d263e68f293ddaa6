// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** An item (Item): its settings, and what using it does (nothing, unless a subclass says so). */
public class class_1792 {
    private final int maxCount;
    private final class_5321<class_1792> registryKey;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.registryKey = settings.registryKey;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public class_2960 getId() {
        class_2960 id = class_7923.field_41178.getId(this);
        return id != null ? id : registryKey != null ? registryKey.getValue() : null;
    }

    public String getTranslationKey() {
        class_2960 id = getId();
        return id != null ? id.toTranslationKey("item") : "item.unregistered";
    }

    public class_2561 getName() {
        return class_2561.method_43471(getTranslationKey());
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    /** Used on an entity. */
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** Used in the air. */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** Used on a block. */
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    @Override
    public String toString() {
        class_2960 id = getId();
        return id != null ? id.toString() : "unregistered item";
    }

    /** Item.Settings. */
    public static class class_1793 {
        private int maxCount = 64;
        private class_5321<class_1792> registryKey;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.registryKey = key;
            return this;
        }
    }
}
