// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** A world (World): its key and its entities, by id in spawn order. */
public abstract class class_1937 {
    public static final class_5321<class_1937> OVERWORLD =
            class_5321.method_29179(class_7924.WORLD, class_2960.method_60655("minecraft", "overworld"));

    private final class_5321<class_1937> key;
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();

    protected class_1937(class_5321<class_1937> key) {
        this.key = key;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    /** Whether this is the client's copy of the world. */
    public boolean method_8608() {
        return false;
    }

    // ---- entities ----

    /** Adds an entity to this world; false if it is removed or already here. */
    public boolean method_8649(class_1297 entity) {
        if (entity.isRemoved() || entities.containsKey(entity.method_5628())) {
            return false;
        }
        entity.setWorld(this);
        entities.put(entity.method_5628(), entity);
        return true;
    }

    /** Takes an entity out of this world (called when it is discarded or changes world). */
    public void removeEntity(class_1297 entity) {
        entities.remove(entity.method_5628(), entity);
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    /** A copy of the entities of this world, in spawn order. */
    public List<class_1297> getEntities() {
        return new ArrayList<>(entities.values());
    }

    /** A new mutable list of the entities of a class whose box meets the given box and that pass the predicate. */
    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (class_1297 entity : getEntities()) {
            if (entityClass.isInstance(entity)) {
                T t = entityClass.cast(entity);
                if (entity.method_5829().intersects(box) && predicate.test(t)) {
                    result.add(t);
                }
            }
        }
        return result;
    }

    /** The players in this world. */
    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : entities.values()) {
            if (entity instanceof class_1657 player) {
                players.add(player);
            }
        }
        return players;
    }

    // ---- blocks, light, time and tick ----

    private final WorldBlocks blocks = new WorldBlocks();
    private long timeOfDay = 1000;

    public class_2680 method_8320(class_2338 pos) {
        return blocks.get(pos);
    }

    public class_2586 method_8321(class_2338 pos) {
        return blocks.blockEntity(pos);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /** Sets the state (the flags change nothing here); false when it was already there. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return blocks.set(pos, state);
    }

    /** Turns the block to air, first dropping what it gives as item entities when asked; false for air. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        if (drop) {
            for (class_1799 stack : state.method_26204().drops(state)) {
                class_2248.method_9577(this, pos, stack);
            }
        }
        return method_8501(pos, class_2246.AIR.method_9564());
    }

    public int method_8314(class_1944 type, class_2338 pos) {
        return type == class_1944.field_9284 ? blocks.skyLight(pos) : blocks.blockLight(pos);
    }

    public void setTimeOfDay(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    public boolean method_8530() {
        return Math.floorMod(timeOfDay, 24000L) < 12000L;
    }

    public boolean method_23886() {
        return !method_8530();
    }

    /** One tick: time passes and every entity still in the world ticks; discarded ones have left. */
    public void tick() {
        timeOfDay++;
        for (class_1297 entity : getEntities()) {
            if (!entity.isRemoved() && entity.method_73183() == this) {
                entity.method_5773();
            }
        }
    }
}
