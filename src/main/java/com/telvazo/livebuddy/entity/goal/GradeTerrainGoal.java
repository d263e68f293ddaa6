/*
 * Levels ground around the buddy's effective origin by breaking gradeable blocks through
 * BuddyBreaker, highest first, acting only on the server, in AUTO mode, with the GRADE task
 * enabled. findTarget takes the topmost gradeable block of each column in a chunk-aligned box and
 * picks the highest of them, with the nearest winning ties. method_6268 walks there and breaks the
 * block once within four blocks. If the buddy's block position stays unchanged for too long, the
 * target goes into failedTargets, which findTarget skips and which persists across runs.
 */
package com.telvazo.livebuddy.entity.goal;

import com.telvazo.livebuddy.entity.BuddyBreaker;
import com.telvazo.livebuddy.entity.LiveBuddyEntity;
import com.telvazo.livebuddy.entity.data.BuddyMode;
import com.telvazo.livebuddy.entity.data.BuddyTask;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1352;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

public class GradeTerrainGoal extends class_1352 {
    /**
     * The scan starts this far above the origin's y regardless of areaY, which only sets how deep
     * it goes.
     */
    private static final int SCAN_HEIGHT_ABOVE  = 4;   // blocks above origin Y scanned
    private static final int POS_STUCK_TIMEOUT  = 60;  // ticks stuck before giving up on target
    /**
     * When the set is full it is cleared entirely before adding, so after 16 failures every
     * earlier failed block becomes eligible again.
     */
    private static final int MAX_FAILED_TARGETS = 16;

    private final LiveBuddyEntity buddy;
    private final double speed;
    private class_2338 targetPos;
    private class_2338 lastPos     = null;
    private int        stuckTicks  = 0;
    /**
     * Kept through method_6270, so abandoned blocks stay excluded in later runs until the cap
     * clears them.
     */
    private final Set<class_2338> failedTargets = new HashSet<>();

    public GradeTerrainGoal(LiveBuddyEntity buddy, double speed) {
        this.buddy = buddy;
        this.speed = speed;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (buddy.getBuddyWorld().method_8608()) return false;
        if (buddy.getBuddyData().getMode() != BuddyMode.AUTO) return false;
        if (!buddy.getBuddyData().isTaskEnabled(BuddyTask.GRADE)) return false;
        targetPos = findTarget();
        return targetPos != null;
    }

    @Override
    public boolean method_6266() {
        if (buddy.getBuddyWorld().method_8608()) return false;
        if (buddy.getBuddyData().getMode() != BuddyMode.AUTO) return false;
        if (!buddy.getBuddyData().isTaskEnabled(BuddyTask.GRADE)) return false;
        if (targetPos == null) return false;
        // Stop once the target lies below the configured floor.
        class_2338 pos = buddy.method_24515();
        class_2338 origin = buddy.getBuddyData().getEffectiveOrigin(pos);
        int floorY = origin.method_10264() - buddy.getBuddyData().getAreaY();
        if (targetPos.method_10264() < floorY) return false;
        class_2680 state = buddy.getBuddyWorld().method_8320(targetPos);
        // Also ends the run when the target was broken or turned into a block that is not
        // gradeable.
        return isGradeableBlock(state);
    }

    @Override
    public void method_6269() {
        moveToTarget();
    }

    @Override
    public void method_6268() {
        if (targetPos == null) return;

        class_2680 state = buddy.getBuddyWorld().method_8320(targetPos);
        // A target changed by something else is replaced with a fresh scan result rather than
        // ending the run.
        if (!isGradeableBlock(state)) {
            targetPos = findTarget();
            if (targetPos == null) return;
        }

        buddy.method_5988().method_20248(
                targetPos.method_10263() + 0.5, targetPos.method_10264() + 0.5, targetPos.method_10260() + 0.5);

        if (isInBreakRange(targetPos)) {
            stuckTicks = 0;
            BuddyBreaker.breakAndStore(buddy, targetPos);
            buddy.method_5942().method_6340();
            // Clearing the target makes method_6266 fail, so the goal stops and the next scan
            // picks the next highest block.
            targetPos = null;
            return;
        }

        class_2338 pos = buddy.method_24515();
        // Progress is judged by block position only, so shuffling within one block still counts as
        // stuck.
        if (pos.equals(lastPos)) {
            int increment = 1;
            if (!isInBreakRange(targetPos) && buddy.method_5942().method_6357()) {
                // An idle navigator makes stalls count triple, so the timeout arrives after 60 / 3
                // = 20 ticks instead of 60.
                increment = 3;
            }
            stuckTicks += increment;
            if (stuckTicks >= POS_STUCK_TIMEOUT) {
                stuckTicks = 0;
                lastPos    = null;
                // Clearing before adding keeps the set at 16 entries or fewer.
                if (failedTargets.size() >= MAX_FAILED_TARGETS) failedTargets.clear();
                failedTargets.add(targetPos);
                // Dropping the target ends the run, and the next scan skips this position.
                targetPos  = null;
                return;
            }
        } else {
            stuckTicks = 0;
            // lastPos is null after a reset, so the first tick after one always lands here.
            lastPos    = pos;
        }

        moveToTarget();
    }

    @Override
    public void method_6270() {
        buddy.method_5942().method_6340();
        targetPos  = null;
        stuckTicks = 0;
        lastPos    = null;
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    private class_2338 findTarget() {
        class_1937 world = buddy.getBuddyWorld();
        class_2338 pos = buddy.method_24515();
        class_2338 origin = buddy.getBuddyData().getEffectiveOrigin(pos);
        int expand = Math.max(0, buddy.getBuddyData().getAreaRadius() - 1);
        // The same chunk-aligned box as the farming goal. An area radius r of 1 or more spans 2r -
        // 1 chunks per side, so radius 2 covers a 48 x 48 block square.
        int minX   = ((origin.method_10263() >> 4) - expand) * 16;
        int maxX   = ((origin.method_10263() >> 4) + expand + 1) * 16 - 1;
        int minZ   = ((origin.method_10260() >> 4) - expand) * 16;
        int maxZ   = ((origin.method_10260() >> 4) + expand + 1) * 16 - 1;
        int floorY = origin.method_10264() - buddy.getBuddyData().getAreaY();
        int topY   = origin.method_10264() + SCAN_HEIGHT_ABOVE;

        class_2338 bestPos   = null;
        int        bestY     = Integer.MIN_VALUE;
        double     bestDist  = Double.MAX_VALUE;
        class_2338.class_2339 mutable = new class_2338.class_2339();

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                // Scanning downward and breaking on the first gradeable block checks only the
                // surface candidate of each column.
                for (int y = topY; y >= floorY; y--) {
                    mutable.method_10103(x, y, z);
                    class_2680 state = world.method_8320(mutable);
                    if (!isGradeableBlock(state)) continue;
                    if (failedTargets.contains(mutable)) break; // given up on: leave this column
                    double dist = mutable.method_10262(pos);
                    // Height outranks distance, so a block at y 70 far away beats one at y 69
                    // beside the buddy, and the ground is cut down from the top.
                    if (y > bestY || (y == bestY && dist < bestDist)) {
                        bestY    = y;
                        bestDist = dist;
                        // Copied because the mutable position is overwritten on later iterations.
                        bestPos  = mutable.method_10062();
                    }
                    break; // topmost qualifying block in this column found
                }
            }
        }
        // Null when every column is empty of gradeable blocks or topped by a failed one, which
        // makes method_6264 return false.
        return bestPos;
    }

    private static boolean isGradeableBlock(class_2680 state) {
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

    private boolean isInBreakRange(class_2338 pos) {
        // 16.0 is 4 squared, so breaking works from up to four blocks away, farther than the
        // farming goal's 2.5.
        return buddy.method_5649(
                pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 16.0;
    }

    private void moveToTarget() {
        if (targetPos == null) return;
        buddy.method_5942().method_6337(
                targetPos.method_10263() + 0.5, targetPos.method_10264(), targetPos.method_10260() + 0.5, speed);
    }
}
