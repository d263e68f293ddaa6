// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** ItemEntity: a stack lying in the world; it cannot be picked up while its pickup delay lasts. */
public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(WorldEntityTypes.ITEM, world);
        setPosition(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }

    public void method_6979(class_1799 stack) {
        this.stack = stack;
    }

    public boolean method_6977() {
        return pickupDelay > 0;
    }

    public void setPickupDelay(int ticks) {
        this.pickupDelay = ticks;
    }

    /** Counts the pickup delay down; an empty item leaves the world. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        if (stack.method_7960()) {
            method_31472();
        }
    }

    @Override
    protected void method_5652(class_11372 view) {
        super.method_5652(view);
        if (!stack.method_7960()) {
            view.method_71469("Item", class_1802.idOf(stack.getItem()));
            view.method_71465("Count", stack.method_7947());
        }
        view.method_71465("PickupDelay", pickupDelay);
    }

    @Override
    protected void method_5749(class_11368 view) {
        super.method_5749(view);
        class_1792 item = view.method_71441("Item").map(class_1802::byId).orElse(null);
        stack = item == null ? class_1799.field_8037 : new class_1799(item, view.method_71424("Count", 1));
        pickupDelay = view.method_71424("PickupDelay", 0);
    }
}
