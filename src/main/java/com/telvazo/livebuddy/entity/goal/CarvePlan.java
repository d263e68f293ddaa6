/*
 * Finds X/Z columns in a work area whose CARVE_HEIGHT layers, starting at the origin's Y, hold at
 * least one block that GradePlan.isGradeableBlock accepts and no block that isOreBlock accepts.
 * Each column is stored as a position at baseY. The caller consumes the mutable column list:
 * findNearest prunes finished columns and returns the closest one, nextBlock yields the lowest
 * remaining gradeable block, and remove drops a column. Every check rereads the world, so a column
 * can become ineligible after the plan is built.
 */
package com.telvazo.livebuddy.entity.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

/** Pure analysis: builds a list of columns that have ≥1 carveable block but no
 * ore in any layer — scanning upward from the origin's Y. */
public class CarvePlan {
    /**
     * Number of layers scanned per column, from baseY up to baseY + 3 inclusive. For example,
     * origin Y 64 scans 64 to 67.
     */
    public static final int CARVE_HEIGHT = 4;

    /**
     * Captured from the area origin when the plan is built. All later column checks reuse it.
     */
    private final int baseY;
    private final List<class_2338> columns;

    private CarvePlan(int baseY, List<class_2338> columns) {
        this.baseY = baseY;
        this.columns = columns;
    }

    public static CarvePlan build(class_1937 world, WorkArea area, class_2338 buddyPos) {
        int baseY = area.origin.method_10264();
        List<class_2338> list = new ArrayList<>();
        class_2338.class_2339 mutable = new class_2338.class_2339();

        for (int x = area.minX; x <= area.maxX; x++) {
            for (int z = area.minZ; z <= area.maxZ; z++) {
                boolean hasCarveable = false;
                boolean hasOre = false;
                // Only the fixed band above the origin Y is scanned here, not the area's
                // minY..maxY range.
                for (int y = baseY; y < baseY + CARVE_HEIGHT; y++) {
                    mutable.method_10103(x, y, z);
                    class_2680 state = world.method_8320(mutable);
                    // Ore in any layer disqualifies the whole column, so the loop breaks and an
                    // earlier hasCarveable = true no longer matters.
                    if (isOreBlock(state)) { hasOre = true; break; }
                    if (GradePlan.isGradeableBlock(state)) hasCarveable = true;
                }
                if (hasCarveable && !hasOre) {
                    // The position is stored at baseY whichever layer matched, so a column is
                    // identified by its X/Z plus the shared baseY.
                    list.add(new class_2338(x, baseY, z));
                }
            }
        }

        return new CarvePlan(baseY, list);
    }

    /** Pick nearest column; remove completed ones first. Null if none. */
    public class_2338 findNearest(class_1937 world, class_2338 from) {
        // Pruning changes the stored list, so a column that breaking has emptied is gone for every
        // later call.
        columns.removeIf(pos -> isColumnDone(world, pos));
        if (columns.isEmpty()) return null;
        return columns.stream()
                .min(Comparator.comparingDouble(pos -> {
                    double dx = pos.method_10263() - from.method_10263();
                    double dz = pos.method_10260() - from.method_10260();
                    return dx * dx + dz * dz;
                }))
                .orElse(null);
    }

    /** True if the column has at least one carveable block and no ore blocks. */
    public boolean hasCarveWork(class_1937 world, class_2338 col) {
        // Ore makes this false even while gradeable blocks remain, which matches the exclusion
        // rule in build.
        return !hasOre(world, col) && !isColumnDone(world, col);
    }

    /** Returns next carveable block in a column, or null if column is done.
     * Returns null if ore appears. */
    public class_2338 nextBlock(class_1937 world, class_2338 col) {
        class_2338.class_2339 mutable = new class_2338.class_2339();
        // Scanning bottom-up returns the lowest gradeable block first. Ore below it ends the scan
        // with null before any higher block is reached.
        for (int y = baseY; y < baseY + CARVE_HEIGHT; y++) {
            mutable.method_10103(col.method_10263(), y, col.method_10260());
            class_2680 state = world.method_8320(mutable);
            if (isOreBlock(state)) return null;
            if (GradePlan.isGradeableBlock(state)) return mutable.method_10062();
        }
        return null;
    }

    private boolean isColumnDone(class_1937 world, class_2338 col) {
        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (int y = baseY; y < baseY + CARVE_HEIGHT; y++) {
            mutable.method_10103(col.method_10263(), y, col.method_10260());
            // Done means no gradeable block in the band; ore plays no part. A column holding only
            // ore therefore counts as done, and findNearest drops it.
            if (GradePlan.isGradeableBlock(world.method_8320(mutable))) return false;
        }
        return true;
    }

    /** Checks whether any block in the carve column is an ore. */
    private boolean hasOre(class_1937 world, class_2338 col) {
        class_2338.class_2339 mutable = new class_2338.class_2339();
        for (int y = baseY; y < baseY + CARVE_HEIGHT; y++) {
            mutable.method_10103(col.method_10263(), y, col.method_10260());
            if (isOreBlock(world.method_8320(mutable))) return true;
        }
        return false;
    }

    /** Checks if a block state is in one of the ore tags. */
    public static boolean isOreBlock(class_2680 state) {
        // A match on any one of the eight tag checks counts as ore. The result both excludes
        // columns in build and halts nextBlock.
        return state.method_26164(class_3481.field_29193)
                || state.method_26164(class_3481.field_28988)
                || state.method_26164(class_3481.field_29195)
                || state.method_26164(class_3481.field_23062)
                || state.method_26164(class_3481.field_28990)
                || state.method_26164(class_3481.field_29194)
                || state.method_26164(class_3481.field_28991)
                || state.method_26164(class_3481.field_28989);
    }

    public int getBaseY() { return baseY; }

    public boolean isEmpty() { return columns.isEmpty(); }

    /**
     * Stored columns all have Y equal to baseY, so a block returned by nextBlock at a higher layer
     * will not match here.
     */
    public void remove(class_2338 pos) { columns.remove(pos); }
}
