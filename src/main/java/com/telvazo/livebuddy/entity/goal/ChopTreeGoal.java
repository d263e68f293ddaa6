/*
 * Makes a buddy in AUTO mode with CHOP enabled fell a whole connected group of logs. method_6264
 * finds the nearest log inside the chunk-aligned work area, reusing a cached hit when it is still
 * valid and waiting 40 calls after an empty scan. method_6269 expands that log into every log
 * reachable through the 26 surrounding blocks. method_6268 then breaks one queued block every
 * fourth call through BuddyBreaker.breakAndStore, and method_6266 keeps the goal going until the
 * queue is empty. method_6270 resets target, cache, cooldown, counter and queue.
 */
package com.telvazo.livebuddy.entity.goal;

import com.telvazo.livebuddy.entity.BuddyBreaker;
import com.telvazo.livebuddy.entity.LiveBuddyEntity;
import com.telvazo.livebuddy.entity.data.BuddyMode;
import com.telvazo.livebuddy.entity.data.BuddyTask;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1352;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3481;
import net.minecraft.class_6862;

public class ChopTreeGoal extends class_1352 {

    private static final class_6862<class_2248> LOGS = class_3481.field_15475;

    /**
     * tickCounter is tested modulo this, so one block breaks per four method_6268 calls.
     */
    private static final int BREAK_INTERVAL_TICKS = 4;

    private final LiveBuddyEntity buddy;
    private final Deque<class_2338> breakQueue = new ArrayDeque<>();
    private class_2338 targetPos;
    private class_2338 cachedLog = null;
    private int scanCooldown = 0;
    /**
     * Reset to 0 in method_6269, so the first break lands on the fourth call, not the first.
     */
    private int tickCounter;

    public ChopTreeGoal(LiveBuddyEntity buddy, double speed) {
        this.buddy = buddy;
        this.method_6265(EnumSet.of(
                class_1352.class_4134.field_18405,
                class_1352.class_4134.field_18406
        ));
    }

    @Override
    public boolean method_6264() {
        if (this.buddy.getBuddyWorld().method_8608()) {
            return false;
        }
        if (this.buddy.getBuddyData().getMode() != BuddyMode.AUTO) {
            return false;
        }
        if (!this.buddy.getBuddyData().isTaskEnabled(BuddyTask.CHOP)) {
            return false;
        }

        // A cached log is reused without a new scan only if it is still inside the current area
        // and still carries the log tag. This keeps the full scan for when the last target is
        // gone.
        if (this.cachedLog != null && this.isWithinConfiguredSearch(this.cachedLog) && this.buddy.getBuddyWorld().method_8320(this.cachedLog).method_26164(LOGS)) {
            this.targetPos = this.cachedLog;
            return true;
        }

        // Counts down only when the cache check failed; after an empty scan, 40 calls pass before
        // the next full scan.
        if (this.scanCooldown > 0) {
            this.scanCooldown--;
            return false;
        }

        this.targetPos = this.findNearestLog();
        if (this.targetPos != null) {
            this.cachedLog = this.targetPos;
            this.scanCooldown = 0;
        } else {
            this.cachedLog = null;
            this.scanCooldown = 40;
        }
        return this.targetPos != null;
    }

    @Override
    public boolean method_6266() {
        return !this.buddy.getBuddyWorld().method_8608()
                && this.buddy.getBuddyData().getMode() == BuddyMode.AUTO
                && this.buddy.getBuddyData().isTaskEnabled(BuddyTask.CHOP)
                && !this.breakQueue.isEmpty();
    }

    @Override
    public void method_6269() {
        this.buddy.method_5942().method_6340();
        this.tickCounter = 0;
        // Cleared before rebuilding so positions left from an earlier run are not mixed in.
        this.breakQueue.clear();
        if (this.targetPos != null) {
            this.buildBreakQueue(this.targetPos);
        }
    }

    @Override
    public void method_6268() {
        this.buddy.method_5942().method_6340();

        if (this.breakQueue.isEmpty()) {
            return;
        }

        this.tickCounter++;
        // With interval 4, breaks happen when tickCounter reaches 4, 8, 12 and so on.
        if (this.tickCounter % BREAK_INTERVAL_TICKS != 0) {
            return;
        }

        // 既に壊れているブロックをスキップ
        while (!this.breakQueue.isEmpty()
                && this.buddy.getBuddyWorld().method_8320(this.breakQueue.peek()).method_26215()) {
            this.breakQueue.poll();
        }

        // Null when every remaining entry was already air; nothing is broken this call, and
        // method_6266 then ends the goal on the empty queue.
        class_2338 nextPos = this.breakQueue.poll();
        if (nextPos != null) {
            BuddyBreaker.breakAndStore(this.buddy, nextPos);
        }
    }

    @Override
    public void method_6270() {
        this.buddy.method_5942().method_6340();
        this.targetPos = null;
        this.cachedLog = null;
        this.scanCooldown = 0;
        this.tickCounter = 0;
        this.breakQueue.clear();
    }

    private class_2338 findNearestLog() {
        class_1937 world = this.buddy.getBuddyWorld();
        // The origin decides which chunks are searched, but distance is measured from the buddy
        // itself. With a fixed origin, the chosen log is therefore the one nearest the buddy, not
        // the origin.
        class_2338 searchOrigin = this.buddy.getBuddyData().getEffectiveOrigin(this.buddy.method_24515());
        class_2338 buddyPos = this.buddy.method_24515();
        int expand = Math.max(0, this.buddy.getBuddyData().getAreaRadius() - 1);
        // x >> 4 is the chunk index, and it rounds down for negatives too. Example: origin x = 37
        // with radius 2 gives chunk 2 and expand 1, so minX = 16 and maxX = 63, three chunks wide.
        int minX = ((searchOrigin.method_10263() >> 4) - expand) * 16;
        int maxX = ((searchOrigin.method_10263() >> 4) + expand + 1) * 16 - 1;
        int minZ = ((searchOrigin.method_10260() >> 4) - expand) * 16;
        int maxZ = ((searchOrigin.method_10260() >> 4) + expand + 1) * 16 - 1;
        int yRange = this.buddy.getBuddyData().getAreaY();

        class_2338 bestPos = null;
        double bestDist = Double.MAX_VALUE;

        class_2338.class_2339 cursor = new class_2338.class_2339();
        for (int x = minX; x <= maxX; x++) {
            // Every block in the box is read on each full scan: about 48×17×48 ≈ 39,000 at radius
            // 2 with areaY 8, and about 109,000 at radius 3.
            for (int y = -yRange; y <= yRange; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    cursor.method_10103(x, searchOrigin.method_10264() + y, z);
                    if (world.method_8320(cursor).method_26164(LOGS)) {
                        double dist = cursor.method_10262(buddyPos);
                        // Strict < keeps the first hit on ties, so among equally near logs the one
                        // with the lowest x, then y, then z wins.
                        if (dist < bestDist) {
                            bestDist = dist;
                            bestPos = cursor.method_10062();
                        }
                    }
                }
            }
        }

        return bestPos;
    }

    /**
     * Rebuilds the same box as findNearestLog from the current origin. Without a fixed origin, a
     * moving buddy can leave a cached log out of range, which forces a rescan.
     */
    private boolean isWithinConfiguredSearch(class_2338 pos) {
        class_2338 origin = this.buddy.getBuddyData().getEffectiveOrigin(this.buddy.method_24515());
        int expand = Math.max(0, this.buddy.getBuddyData().getAreaRadius() - 1);
        int minX = ((origin.method_10263() >> 4) - expand) * 16;
        int maxX = ((origin.method_10263() >> 4) + expand + 1) * 16 - 1;
        int minZ = ((origin.method_10260() >> 4) - expand) * 16;
        int maxZ = ((origin.method_10260() >> 4) + expand + 1) * 16 - 1;
        int minY = origin.method_10264() - this.buddy.getBuddyData().getAreaY();
        int maxY = origin.method_10264() + this.buddy.getBuddyData().getAreaY();
        return pos.method_10263() >= minX
                && pos.method_10263() <= maxX
                && pos.method_10260() >= minZ
                && pos.method_10260() <= maxZ
                && pos.method_10264() >= minY
                && pos.method_10264() <= maxY;
    }

    /**
     * 開始位置から繋がっているログをBFSで探索し、破壊対象キューに構築する。
     */
    private void buildBreakQueue(class_2338 start) {
        class_1937 world = this.buddy.getBuddyWorld();
        Deque<class_2338> bfsQueue = new ArrayDeque<>();
        // Every polled position goes into visited, log or not, so each block is examined once. A
        // neighbour queued twice before it is polled is skipped at the visited.add check.
        Set<class_2338> visited = new HashSet<>();

        bfsQueue.add(start.method_10062());

        while (!bfsQueue.isEmpty()) {
            class_2338 pos = bfsQueue.poll();
            if (!visited.add(pos)) {
                continue;
            }
            // A non-log ends its branch: it is neither queued for breaking nor expanded, so the
            // walk stays within one connected group. The group size has no cap.
            if (!world.method_8320(pos).method_26164(LOGS)) {
                continue;
            }

            // The break order follows the BFS, so the start log goes first and farther logs
            // follow.
            this.breakQueue.add(pos.method_10062());

            // 26方向の隣接ブロックを探索
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) {
                            continue;
                        }
                        class_2338 neighbor = pos.method_10069(dx, dy, dz);
                        if (!visited.contains(neighbor)) {
                            bfsQueue.add(neighbor);
                        }
                    }
                }
            }
        }
    }
}
