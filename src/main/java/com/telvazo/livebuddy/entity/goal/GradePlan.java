/*
 * Lists every gradeable block in a work area's X/Z footprint, from three blocks above the origin
 * down to area.minY, and serves them highest layer first. findNearest drops entries that have
 * become method_26215 and picks the closest position on the top remaining layer. A caller clearing
 * one target per step therefore works down layer by layer. CarvePlan also uses isGradeableBlock as
 * its carveable test.
 */
package com.telvazo.livebuddy.entity.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

/** Pure analysis: builds a list of grade-able blocks in a column region, scanning top→bottom. */
public class GradePlan {
    private static final int SCAN_HEIGHT_ABOVE = 3;

    private final List<class_2338> targets;

    private GradePlan(List<class_2338> targets) {
        this.targets = targets;
    }

    public static GradePlan build(class_1937 world, WorkArea area, class_2338 buddyPos) {
        // The top of the scan is origin Y + 3, independent of area.maxY. For example, origin Y 64
        // with areaY 10 scans from 67 down to 54.
        int topY = area.origin.method_10264() + SCAN_HEIGHT_ABOVE;
        List<class_2338> list = new ArrayList<>();
        class_2338.class_2339 mutable = new class_2338.class_2339();

        for (int x = area.minX; x <= area.maxX; x++) {
            for (int z = area.minZ; z <= area.maxZ; z++) {
                for (int y = topY; y >= area.minY; y--) {
                    mutable.method_10103(x, y, z);
                    if (isGradeableBlock(world.method_8320(mutable))) {
                        list.add(mutable.method_10062());
                    }
                }
            }
        }

        return new GradePlan(list);
    }

    /** Nearest remaining target on the highest layer; null if none. */
    public class_2338 findNearest(class_1937 world, class_2338 from) {
        // Only method_26215 states are pruned. A target replaced by some other block stays in the
        // list.
        targets.removeIf(pos -> world.method_8320(pos).method_26215());
        if (targets.isEmpty()) return null;

        // The list was just checked to be non-empty, so max always has a value. orElse only
        // unwraps the OptionalInt.
        int maxY = targets.stream()
                .mapToInt(class_2382::method_10264)
                .max()
                .orElse(Integer.MIN_VALUE);

        // Filtering to maxY first means a distant block on the top layer wins over a nearby one
        // lower down.
        return targets.stream()
                .filter(pos -> pos.method_10264() == maxY)
                .min(Comparator.comparingDouble(pos -> pos.method_10262(from)))
                .orElse(null);
    }

    public static boolean isGradeableBlock(class_2680 state) {
        return state.method_26164(class_3481.field_29822)
                || state.method_27852(class_2246.field_10219)
                || state.method_27852(class_2246.field_10255)
                || state.method_27852(class_2246.field_10102)
                || state.method_27852(class_2246.field_10534)
                || state.method_27852(class_2246.field_9979)
                || state.method_27852(class_2246.field_10344)
                || state.method_26164(class_3481.field_25806)
                || state.method_26164(class_3481.field_15475)
                || state.method_26164(class_3481.field_15503);
    }

    public boolean isEmpty() {
        return targets.isEmpty();
    }

    public void remove(class_2338 pos) {
        // Matches by equals. Since targets are stored exact positions, this removes one specific
        // block.
        targets.remove(pos);
    }
}
