/*
 * Captures a buddy's tablet settings in one immutable record and encodes it with CODEC, whose
 * writer and reader walk the eleven components in the same order. Positions travel as packed
 * longs, and the has/get pairs turn NO_POS back into null so callers never handle the sentinel
 * themselves.
 */
package com.telvazo.livebuddy.screen;

import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_9139;

/**
 * Server→client data payload sent when opening the buddy tablet.
 *
 * <p>Contains a snapshot of the buddy's state so the client screen can display it.
 * Positions are stored as packed longs, with {@link #NO_POS} marking an unset position.
 */
public record BuddyTabletData(
        int     entityId,
        String  name,
        String  mode,
        int     taskBitmask,   // one bit per BuddyTask ordinal
        int     areaRadius,
        int     areaY,
        String  skinId,
        boolean vanillaMode,
        long    homePosLong,   // NO_POS sentinel when unset
        long    taskOriginLong,// NO_POS sentinel when unset
        boolean forceChunkLoad
) {
    /**
     * Compared with == in hasHomePos and hasTaskOrigin, so every packed value except exactly this
     * one counts as a set position.
     */
    public static final long NO_POS = Long.MIN_VALUE;

    /**
     * The reader must take fields in exactly the writer's order and types: four ints, three
     * strings, two booleans and two longs. Reordering one side alone shifts every later field.
     */
    public static final class_9139<class_2540, BuddyTabletData> CODEC =
            class_9139.method_56438(
                    (BuddyTabletData value, class_2540 buf) -> {
                        buf.method_10804(value.entityId());
                        buf.method_10814(value.name());
                        buf.method_10814(value.mode());
                        buf.method_10804(value.taskBitmask());
                        buf.method_10804(value.areaRadius());
                        buf.method_10804(value.areaY());
                        buf.method_10814(value.skinId());
                        buf.method_52964(value.vanillaMode());
                        buf.method_52974(value.homePosLong());
                        buf.method_52974(value.taskOriginLong());
                        buf.method_52964(value.forceChunkLoad());
                    },
                    (class_2540 buf) -> new BuddyTabletData(
                            buf.method_10816(),
                            buf.method_19772(),
                            buf.method_19772(),
                            buf.method_10816(),
                            buf.method_10816(),
                            buf.method_10816(),
                            buf.method_19772(),
                            buf.readBoolean(),
                            buf.readLong(),
                            buf.readLong(),
                            buf.readBoolean()
                    )
            );

    public boolean hasHomePos() {
        return homePosLong != NO_POS;
    }

    /**
     * Returns null when unset, so callers must check hasHomePos or handle null before using the
     * position.
     */
    public class_2338 homePos() {
        return hasHomePos() ? class_2338.method_10092(homePosLong) : null;
    }

    public boolean hasTaskOrigin() {
        return taskOriginLong != NO_POS;
    }

    /**
     * Follows the same null rule as homePos, applied to taskOriginLong.
     */
    public class_2338 taskOrigin() {
        return hasTaskOrigin() ? class_2338.method_10092(taskOriginLong) : null;
    }
}
