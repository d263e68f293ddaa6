// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/**
 * EntityNavigation: moves its mob in a straight line toward a point, each tick by the mob's
 * movement speed times the speed it was given, until it is there (then idle) or stopped.
 */
public abstract class class_1408 {
    protected final class_1308 mob;
    private class_243 target;
    private double speed;

    protected class_1408(class_1308 mob, class_1937 world) {
        this.mob = mob;
    }

    /** Whether the mob may path through water: the straight-line stand-in has no paths, so nothing to set. */
    public void method_6354(boolean canSwim) {
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    /** Toward where the entity is now. */
    public boolean method_6335(class_1297 entity, double speed) {
        return method_6337(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed);
    }

    public void method_6340() {
        target = null;
    }

    public boolean method_6357() {
        return target == null;
    }

    public void tick() {
        if (target == null) {
            return;
        }
        class_243 from = new class_243(mob.method_23317(), mob.method_23318(), mob.method_23321());
        class_243 delta = target.method_1020(from);
        double distance = delta.length();
        double step = mob.getAttributeValue(class_5134.field_23719) * speed;
        float yaw = mob.method_36454();
        if (delta.field_1352 != 0 || delta.field_1350 != 0) {
            yaw = (float) Math.toDegrees(Math.atan2(-delta.field_1352, delta.field_1350));
        }
        if (distance <= step) {
            mob.method_5808(target.field_1352, target.field_1351, target.field_1350, yaw, mob.method_36455());
            target = null;
            return;
        }
        class_243 to = from.method_1019(delta.method_1021(step / distance));
        mob.method_5808(to.field_1352, to.field_1351, to.field_1350, yaw, mob.method_36455());
    }
}
