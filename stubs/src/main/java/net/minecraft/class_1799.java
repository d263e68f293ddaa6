// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** ItemStack: an item and a count, up to the item's maximum. EMPTY is the one stack of nothing. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** The item, or null for an empty stack. */
    public class_1792 getItem() {
        return method_7960() ? null : item;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || count <= 0;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != field_8037) {
            this.count = count;
        }
    }

    public int method_7914() {
        return method_7960() ? 64 : item.getMaxCount();
    }

    public void method_7933(int amount) {
        setCount(count + amount);
    }

    public void method_7934(int amount) {
        method_7933(-amount);
    }

    public class_1799 method_7972() {
        return method_46651(count);
    }

    public class_1799 method_46651(int count) {
        return method_7960() ? field_8037 : new class_1799(item, count);
    }

    public boolean method_31574(class_1792 other) {
        return !method_7960() && item == other;
    }

    /** Same item (the stand-in's stacks carry nothing else); two empty stacks are equal too. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (a.method_7960() || b.method_7960()) {
            return a.method_7960() && b.method_7960();
        }
        return a.item == b.item;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + class_1802.idOf(item);
    }
}
