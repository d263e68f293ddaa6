// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/**
 * The look control of a mob (host-internal type of MobEntity.getLookControl): turns the mob
 * toward the point or entity it was last told to look at, once per tick.
 */
public final class LookControl {
    private final class_1308 mob;
    private class_243 target;
    private float maxYawChange;
    private float maxPitchChange;

    public LookControl(class_1308 mob) {
        this.mob = mob;
    }

    /** Look at an entity's eyes, turning at most the given degrees per tick. */
    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        this.target = new class_243(entity.method_23317(),
                entity instanceof class_1309 living ? living.getEyeY() : entity.method_23318(), entity.method_23321());
        this.maxYawChange = maxYawChange;
        this.maxPitchChange = maxPitchChange;
    }

    /** Look at a point. */
    public void method_20248(double x, double y, double z) {
        this.target = new class_243(x, y, z);
        this.maxYawChange = 360.0F;
        this.maxPitchChange = 360.0F;
    }

    public void tick() {
        if (target == null) {
            return;
        }
        double dx = target.field_1352 - mob.method_23317();
        double dy = target.field_1351 - mob.getEyeY();
        double dz = target.field_1350 - mob.method_23321();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float yaw = mob.method_36454();
        if (horizontal > 1.0E-5) {
            yaw = turn(yaw, (float) Math.toDegrees(Math.atan2(-dx, dz)), maxYawChange);
        }
        float pitch = turn(mob.method_36455(), (float) -Math.toDegrees(Math.atan2(dy, horizontal)), maxPitchChange);
        mob.method_5808(mob.method_23317(), mob.method_23318(), mob.method_23321(), yaw, pitch);
        target = null;
    }

    private static float turn(float from, float to, float max) {
        float change = to - from;
        while (change < -180.0F) change += 360.0F;
        while (change >= 180.0F) change -= 360.0F;
        return from + Math.max(-max, Math.min(max, change));
    }
}
