// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An entity (Entity): id, UUID, world, position, rotation, custom name, data tracker, age, and
 * removal. Its bounding box comes from its type's width and height, standing on its position.
 */
public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_1299<?> type;
    private class_1937 world;
    private final int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private class_2561 customName;
    private boolean customNameVisible;
    private boolean invulnerable;
    private boolean sneaking;
    private boolean removed;

    protected final class_2945 field_6011;
    public int field_6012;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        this.method_5693(builder);
        this.field_6011 = builder.build();
    }

    protected void method_5693(class_2945.class_9222 builder) {
    }

    public class_1299<?> getType() {
        return type;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public class_1937 method_73183() {
        return world;
    }

    public void setWorld(class_1937 world) {
        this.world = world;
    }

    // ---- position and rotation ----

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 getPos() {
        return new class_243(x, y, z);
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_2338 method_24515() {
        return class_2338.ofFloored(x, y, z);
    }

    public int method_31477() {
        return (int) Math.floor(x);
    }

    public int method_31478() {
        return (int) Math.floor(y);
    }

    public int method_31479() {
        return (int) Math.floor(z);
    }

    public class_1923 method_31476() {
        return new class_1923(method_24515());
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public void setPitch(float pitch) {
        this.pitch = Math.max(-90.0f, Math.min(90.0f, pitch));
    }

    /** Moves to a position and turns to the given yaw and pitch. */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        setPosition(x, y, z);
        setYaw(yaw);
        setPitch(pitch);
    }

    /**
     * The unit vector the entity looks along: yaw 0 faces +z, yaw 90 faces -x, positive pitch
     * looks down.
     */
    public class_243 method_5828(float tickDelta) {
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        double horizontal = Math.cos(pitchRad);
        return new class_243(-Math.sin(yawRad) * horizontal, -Math.sin(pitchRad), Math.cos(yawRad) * horizontal);
    }

    /** The type's width and height, standing on the entity's position. */
    public class_238 method_5829() {
        double half = type.getWidth() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) {
        return method_5649(other.x, other.y, other.z);
    }

    /**
     * Moves to a position in a world (leaving the old world for the new one if they differ) and
     * turns to the given angles.
     */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> flags, float yaw, float pitch,
                                boolean resetCamera) {
        if (world != this.world) {
            if (this.world != null) {
                this.world.removeEntity(this);
            }
            this.world = world;
            world.method_8649(this);
        }
        method_5808(x, y, z, yaw, pitch);
        return true;
    }

    // ---- names ----

    public class_2561 method_5797() {
        return customName;
    }

    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    public void method_5880(boolean visible) {
        this.customNameVisible = visible;
    }

    /** The custom name, or the type's name. */
    public class_2561 method_5477() {
        return customName != null ? customName : type.getName();
    }

    // ---- state ----

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** One game tick. */
    public void method_5773() {
        field_6012++;
    }

    /** Removes the entity from its world, then calls {@link #method_36209()}. */
    public void method_31472() {
        if (removed) {
            return;
        }
        removed = true;
        if (world != null) {
            world.removeEntity(this);
        }
        method_36209();
    }

    /** Called once the entity has been removed. */
    public void method_36209() {
    }

    // ---- saved data ----

    /** Writes what the entity is: UUID, position, rotation, name and flags, then its own data (method_5652). */
    public void writeData(class_11372 view) {
        view.method_71469("UUID", uuid.toString());
        view.putDouble("X", x);
        view.putDouble("Y", y);
        view.putDouble("Z", z);
        view.putDouble("Yaw", yaw);
        view.putDouble("Pitch", pitch);
        if (customName != null) {
            view.method_71469("CustomName", customName.getString());
        }
        view.method_71472("CustomNameVisible", customNameVisible);
        view.method_71472("Invulnerable", invulnerable);
        method_5652(view);
    }

    /** Reads what {@link #writeData} wrote, then the entity's own data (method_5749). */
    public void readData(class_11368 view) {
        view.method_71441("UUID").map(UUID::fromString).ifPresent(this::setUuid);
        method_5808(view.getDouble("X", x), view.getDouble("Y", y), view.getDouble("Z", z),
                (float) view.getDouble("Yaw", yaw), (float) view.getDouble("Pitch", pitch));
        customName = view.method_71441("CustomName").map(class_2561::method_43470).orElse(null);
        customNameVisible = view.method_71433("CustomNameVisible", false);
        invulnerable = view.method_71433("Invulnerable", false);
        method_5749(view);
    }

    protected void method_5749(class_11368 view) {
    }

    protected void method_5652(class_11372 view) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + "[" + type + ", " + x + ", " + y + ", " + z + "]";
    }
}
