/*
 * Holds a fixed, inclusive box snapped to 16-block chunk boundaries on X and Z and spanning areaY
 * blocks above and below the origin on Y. The plans loop over these bounds directly, and contains
 * tests a position against all six.
 */
package com.telvazo.livebuddy.entity.goal;

import com.telvazo.livebuddy.entity.data.BuddyData;

import net.minecraft.class_2338;

/** Shared constraint system — computes the allowed work zone from BuddyData.areaRadius
 * and areaY around the effective origin. */
public final class WorkArea {
    public final class_2338 origin;
    public final int minX, maxX, minY, maxY, minZ, maxZ;

    private WorkArea(class_2338 origin, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
        this.origin = origin;
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.minZ = minZ;
        this.maxZ = maxZ;
    }

    /** Build a WorkArea from BuddyData at a given position.
     * Covers the origin chunk plus areaRadius - 1 chunks on each side, and ±areaY blocks vertically. */
    public static WorkArea from(BuddyData data, class_2338 buddyPos) {
        class_2338 origin = data.getEffectiveOrigin(buddyPos);
        // A radius of 1 or less gives expand 0, which is a single chunk.
        int expand = Math.max(0, data.getAreaRadius() - 1);

        // Shifting right by 4 floors to the chunk index, including for negatives. With x = -1 and
        // expand 1, the chunk is -1, so minX is -32 and maxX is 15.
        int minX = ((origin.method_10263() >> 4) - expand) * 16;
        int maxX = ((origin.method_10263() >> 4) + expand + 1) * 16 - 1;
        int minZ = ((origin.method_10260() >> 4) - expand) * 16;
        int maxZ = ((origin.method_10260() >> 4) + expand + 1) * 16 - 1;

        // Y is not snapped to chunks. For example, origin Y 64 with areaY 8 gives 56 to 72
        // inclusive.
        int yRange = data.getAreaY();
        return new WorkArea(
                origin,
                minX, maxX,
                origin.method_10264() - yRange, origin.method_10264() + yRange,
                minZ, maxZ
        );
    }

    public boolean contains(class_2338 pos) {
        // All six bounds are inclusive, matching the <= loops the plans use.
        return pos.method_10263() >= minX && pos.method_10263() <= maxX
                && pos.method_10260() >= minZ && pos.method_10260() <= maxZ
                && pos.method_10264() >= minY && pos.method_10264() <= maxY;
    }
}
