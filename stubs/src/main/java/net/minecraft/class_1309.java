// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

/** A living entity (LivingEntity). */
public abstract class class_1309 extends class_1297 {
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private class_2338 sleepingPosition;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    // ---- attributes, health, death, equipment, sleep, sight and attack ----

    private class_5132 attributes;
    private float health = -1.0f;

    /** The attribute values registered for this entity's type (FabricDefaultAttributeRegistry). */
    private class_5132 attributes() {
        if (attributes == null) {
            class_5132.class_5133 defaults = FabricDefaultAttributeRegistry.get(getType());
            attributes = defaults != null ? defaults.build() : new class_5132.class_5133().build();
        }
        return attributes;
    }

    public double getAttributeValue(EntityAttribute attribute) {
        return attributes().value(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(class_5134.field_23716);
    }

    /** Starts at the maximum health. */
    public float getHealth() {
        if (health < 0.0f) {
            health = getMaxHealth();
        }
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0f, Math.min(health, getMaxHealth()));
    }

    /** Takes the damage unless invulnerable or dead; at 0 health the entity dies and leaves the world. */
    public boolean damage(float amount) {
        if (isInvulnerable() || !method_5805() || amount <= 0.0f) {
            return false;
        }
        setHealth(getHealth() - amount);
        if (getHealth() <= 0.0f) {
            method_31472();
        }
        return true;
    }

    /** Deals this entity's attack damage to a living target. */
    public boolean method_6121(class_3218 world, class_1297 target) {
        return target instanceof class_1309 living && living.damage((float) getAttributeValue(class_5134.field_23721));
    }

    /** The height of the eyes: 85 % up the bounding box. */
    public double getEyeY() {
        class_238 box = method_5829();
        return box.minY + (box.maxY - box.minY) * 0.85;
    }

    /** True when no full block stands on the straight line between the two entities' eyes. */
    public boolean method_6057(class_1297 entity) {
        class_243 from = new class_243(method_23317(), getEyeY(), method_23321());
        double toY = entity instanceof class_1309 living ? living.getEyeY() : entity.method_23318();
        class_243 delta = new class_243(entity.method_23317(), toY, entity.method_23321()).method_1020(from);
        int steps = (int) Math.ceil(delta.length() * 4);
        for (int i = 1; i < steps; i++) {
            class_243 point = from.method_1019(delta.method_1021((double) i / steps));
            if (method_73183().method_8320(class_2338.ofFloored(point)).method_26204().isFullCube()) {
                return false;
            }
        }
        return true;
    }

    public class_1799 method_6118(class_1304 slot) {
        class_1799 stack = equipment.get(slot);
        return stack != null ? stack : class_1799.field_8037;
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        class_1799 old = method_6118(slot);
        equipment.put(slot, stack);
        method_6116(slot, old, stack);
    }

    public void method_6116(class_1304 slot, class_1799 oldStack, class_1799 newStack) {
    }

    public boolean method_6113() {
        return sleepingPosition != null;
    }

    /** Lies down on the bed at the position, which becomes occupied. */
    public void method_18403(class_2338 pos) {
        class_2680 state = method_73183().method_8320(pos);
        if (state.method_26204() instanceof class_2244) {
            method_73183().method_8501(pos, state.with(class_2244.field_9968, true));
        }
        this.sleepingPosition = pos.method_10062();
        method_5808(pos.method_10263() + 0.5, pos.method_10264() + 0.5625, pos.method_10260() + 0.5, method_36454(), method_36455());
    }

    /** Gets up; the bed is free again. */
    public void method_18400() {
        if (sleepingPosition == null) {
            return;
        }
        class_2680 state = method_73183().method_8320(sleepingPosition);
        if (state.method_26204() instanceof class_2244) {
            method_73183().method_8501(sleepingPosition, state.with(class_2244.field_9968, false));
        }
        this.sleepingPosition = null;
    }

    @Override
    protected void method_5652(class_11372 view) {
        super.method_5652(view);
        view.putDouble("Health", getHealth());
    }

    @Override
    protected void method_5749(class_11368 view) {
        super.method_5749(view);
        setHealth((float) view.getDouble("Health", getHealth()));
    }
}
