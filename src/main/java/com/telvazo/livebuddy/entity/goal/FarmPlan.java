/*
 * Scans every block in a work area's full box for three kinds of harvest target and keeps their
 * positions in a mutable list. isHarvestable is the single test used both at build time and when
 * findNearest prunes, so a target that was harvested or changed since the scan is dropped before
 * the nearest one is chosen. The nearest is ranked by method_10262 from the caller's position.
 */
package com.telvazo.livebuddy.entity.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2195;
import net.minecraft.class_2246;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

/** Pure analysis: builds a list of mature crops, gourd blocks and sugar cane. */
public class FarmPlan {

    private final List<class_2338> targets;

    private FarmPlan(List<class_2338> targets) {
        this.targets = targets;
    }

    /** Scans area for harvestable blocks and returns a plan. */
    public static FarmPlan build(class_1937 world, WorkArea area, class_2338 buddyPos) {
        List<class_2338> targets = new ArrayList<>();
        class_2338.class_2339 mutable = new class_2338.class_2339();

        for (int x = area.minX; x <= area.maxX; x++) {
            for (int y = area.minY; y <= area.maxY; y++) {
                for (int z = area.minZ; z <= area.maxZ; z++) {
                    mutable.method_10103(x, y, z);
                    // The stored value comes from method_10062 rather than the mutable itself,
                    // because the mutable is overwritten on the next step.
                    if (isHarvestable(world, mutable)) {
                        targets.add(mutable.method_10062());
                    }
                }
            }
        }

        return new FarmPlan(targets);
    }

    /** Returns true if the block is a harvestable crop, gourd, or sugar cane. */
    public static boolean isHarvestable(class_1937 world, class_2338 pos) {
        return isMatureCrop(world, pos) || isMatureGourd(world, pos) || isHarvestableSugarCane(world, pos);
    }

    private static boolean isMatureCrop(class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        if (state.method_26204() instanceof class_2302 cropBlock) {
            // A crop counts only when the block beneath it is class_2246.field_10362. Otherwise
            // the class_2302 maturity check is never reached.
            if (!world.method_8320(pos.method_10074()).method_27852(class_2246.field_10362)) return false;
            return cropBlock.method_9825(state);
        }
        return false;
    }

    /** True for the second block of a cane stalk (cane below, no cane two below),
     * so breaking it leaves the bottom block rooted. */
    private static boolean isHarvestableSugarCane(class_1937 world, class_2338 pos) {
        if (!world.method_8320(pos).method_27852(class_2246.field_10424)) return false;
        if (!world.method_8320(pos.method_10074()).method_27852(class_2246.field_10424)) return false;
        // Example: a stalk filling y 64 to 66. At y 65 there is cane at 64 and none at 63, so it
        // qualifies. At y 66 there is cane two below at 64, so it does not.
        return !world.method_8320(pos.method_10074().method_10074()).method_27852(class_2246.field_10424);
    }

    private static boolean isMatureGourd(class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        // Only class_2246.field_46282 and field_46283 are candidates, and no growth state is read.
        if (!state.method_27852(class_2246.field_46282) && !state.method_27852(class_2246.field_46283)) return false;

        // Checks each direction in class_2350.class_2353.field_11062 for a class_2195 neighbour
        // that stands on field_10362. One match is enough.
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_2338 stemPos = pos.method_10093(direction);
            class_2680 stemState = world.method_8320(stemPos);
            if (stemState.method_26204() instanceof class_2195) {
                if (world.method_8320(stemPos.method_10074()).method_27852(class_2246.field_10362)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Returns nearest harvestable target from a position. Removes
     * non-harvestable entries; returns null if list is empty. */
    public class_2338 findNearest(class_1937 world, class_2338 from) {
        // Pruning rewrites the stored list, so a later isEmpty call reflects the targets removed
        // here.
        targets.removeIf(pos -> !isHarvestable(world, pos));
        if (targets.isEmpty()) return null;
        return targets.stream()
                .min(Comparator.comparingDouble(pos -> pos.method_10262(from)))
                .orElse(null);
    }

    public boolean isEmpty() {
        return targets.isEmpty();
    }
}
