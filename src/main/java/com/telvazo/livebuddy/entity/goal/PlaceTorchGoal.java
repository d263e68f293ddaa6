/*
 * Finds a dark air position on solid ground near the buddy's effective origin, walks there and
 * sets a block, on the server in AUTO mode with the TORCH task on. The start check, and any tick
 * whose target has become invalid, runs findDarkPlacementPos, which scans a chunk-aligned box and
 * keeps the spot nearest the origin. isValidTorchPlacement is the one test used for searching,
 * continuing and placing. Ticks walk toward the target and place once within 2.5 blocks; the
 * cleared target then ends the run. Targets the buddy cannot reach in time go into failedTargets,
 * which persists across runs and is skipped by the search.
 */
package com.telvazo.livebuddy.entity.goal;

import com.telvazo.livebuddy.entity.BuddyInventory;
import com.telvazo.livebuddy.entity.LiveBuddyEntity;
import com.telvazo.livebuddy.entity.data.BuddyMode;
import com.telvazo.livebuddy.entity.data.BuddyTask;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1263;
import net.minecraft.class_1352;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2404;
import net.minecraft.class_2680;

public class PlaceTorchGoal extends class_1352 {
    private final LiveBuddyEntity buddy;
    private final double speed;
    private class_2338 targetPos;
    
    /**
     * Block position seen on the previous tick, and how many consecutive ticks the buddy has
     * stayed on it while out of placing range.
     */
    private class_2338 lastPos = null;
    private int stuckTicks = 0;
    /**
     * Not cleared on stop; when it already holds MAX_FAILED_TARGETS entries it is emptied before
     * the next one is added, so old failures become eligible again.
     */
    private final Set<class_2338> failedTargets = new HashSet<>();
    private static final int POS_STUCK_TIMEOUT = 60;
    private static final int MAX_FAILED_TARGETS = 16;

    public PlaceTorchGoal(LiveBuddyEntity buddy, double speed) {
        this.buddy = buddy;
        this.speed = speed;
        this.method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (buddy.getBuddyWorld().method_8608()) return false;
        if (buddy.getBuddyData().getMode() != BuddyMode.AUTO) return false;
        if (!buddy.getBuddyData().isTaskEnabled(BuddyTask.TORCH)) return false;

        this.targetPos = findDarkPlacementPos();
        return this.targetPos != null;
    }

    @Override
    public boolean method_6266() {
        return !buddy.getBuddyWorld().method_8608()
                && buddy.getBuddyData().getMode() == BuddyMode.AUTO
                && buddy.getBuddyData().isTaskEnabled(BuddyTask.TORCH)
                && this.targetPos != null
                && isValidTorchPlacement(this.targetPos);
    }

    @Override
    public void method_6269() {
        moveToTarget();
    }

    @Override
    public void method_6268() {
        if (this.targetPos == null) {
            return;
        }
        
        if (!isValidTorchPlacement(this.targetPos)) {
            // A target that stopped being valid is replaced by a fresh search; if none is found
            // the tick does nothing and the continue check ends the run.
            this.targetPos = findDarkPlacementPos();
            if (this.targetPos == null) {
                return;
            }
        }

        buddy.method_5988().method_20248(this.targetPos.method_10263() + 0.5, this.targetPos.method_10264() + 0.5, this.targetPos.method_10260() + 0.5);
        // After placing, the target is set to null, so the continue check fails and the next start
        // check runs a new search.
        if (isInPlaceRange(this.targetPos)) {
            placeTorch(this.targetPos);
            buddy.method_5942().method_6340();
            this.targetPos = null;
        } else {
            class_2338 currentPos = buddy.method_24515();
            // The first tick on a new block only records it; 60 further ticks on that same block
            // count as stuck and drop the target.
            if (currentPos.equals(lastPos)) {
                stuckTicks++;
                if (stuckTicks >= POS_STUCK_TIMEOUT) {
                    stuckTicks = 0;
                    lastPos = null;
                    if (failedTargets.size() >= MAX_FAILED_TARGETS) failedTargets.clear();
                    failedTargets.add(this.targetPos);
                    this.targetPos = null;
                    return;
                }
            } else {
                stuckTicks = 0;
                lastPos = currentPos;
            }
            moveToTarget();
        }
    }

    @Override
    public void method_6270() {
        buddy.method_5942().method_6340();
        this.targetPos = null;
        stuckTicks = 0;
        lastPos = null;
    }

    private void moveToTarget() {
        if (this.targetPos == null) {
            return;
        }
        buddy.method_5942().method_6337(this.targetPos.method_10263() + 0.5, this.targetPos.method_10264(), this.targetPos.method_10260() + 0.5, this.speed);
    }

    private class_2338 findDarkPlacementPos() {
        class_2338 origin = buddy.getBuddyData().getEffectiveOrigin(buddy.method_24515());
        // Radius 0 and 1 both give expand 0, which scans only the origin's own chunk.
        int expand = Math.max(0, buddy.getBuddyData().getAreaRadius() - 1);
        
        // Search the chunks around the origin chunk, within 8 blocks vertically
        int minX = ((origin.method_10263() >> 4) - expand) << 4;
        // Example: origin x=37 lies in chunk 2; with expand 1, minX=(2-1)<<4=16 and
        // maxX=((2+1+1)<<4)-1=63, three whole chunks. The arithmetic shift also maps negative
        // coordinates, e.g. x=-1 to chunk -1.
        int maxX = (((origin.method_10263() >> 4) + expand + 1) << 4) - 1;
        int minZ = ((origin.method_10260() >> 4) - expand) << 4;
        int maxZ = (((origin.method_10260() >> 4) + expand + 1) << 4) - 1;
        // 17 layers from origin y-8 to y+8; with expand 1 the scan tests 48*17*48 = 39168
        // positions.
        int minY = origin.method_10264() - 8;
        int maxY = origin.method_10264() + 8;

        class_2338 bestPos = null;
        double bestDistance = Double.MAX_VALUE;
        class_2338.class_2339 mutable = new class_2338.class_2339();

        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    mutable.method_10103(x, y, z);
                    // mutable is reused every iteration, so a winner is copied before being
                    // stored; strict < keeps the first position found among equal distances.
                    if (isValidTorchPlacement(mutable) && !failedTargets.contains(mutable)) {
                        double distance = mutable.method_10262(origin);
                        if (distance < bestDistance) {
                            bestDistance = distance;
                            bestPos = mutable.method_10062();
                        }
                    }
                }
            }
        }

        return bestPos;
    }

    private boolean isValidTorchPlacement(class_2338 pos) {
        class_1937 world = buddy.getBuddyWorld();
        class_2680 state = world.method_8320(pos);
        if (!state.method_26215()) {
            return false;
        }
        if (state.method_26204() instanceof class_2404 || state.method_27852(class_2246.field_10382)) {
            return false;
        }

        // The block below must not be a fluid or one of the listed blocks, and its top face must
        // also be solid.
        class_2680 belowState = world.method_8320(pos.method_10074());
        if (belowState.method_26204() instanceof class_2404
                || belowState.method_27852(class_2246.field_10382)
                || belowState.method_27852(class_2246.field_10164)) {
            return false;
        }
        if (!world.method_8320(pos.method_10074()).method_26206(world, pos.method_10074(), class_2350.field_11036)) {
            return false;
        }
        
        if (world.method_8314(class_1944.field_9282, pos) > 7) {
            return false; // already lit well enough by block light
        }

        // Check if actually placeable by vanilla rules
        return class_2246.field_10336.method_9564().method_26184(world, pos);
    }
    
    private boolean isInPlaceRange(class_2338 pos) {
        // Squared distance to the block centre is compared with 2.5 squared (6.25), which avoids a
        // square root.
        return buddy.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 2.5 * 2.5;
    }

    private void placeTorch(class_2338 pos) {
        class_1937 world = buddy.getBuddyWorld();
        if (!isValidTorchPlacement(pos)) {
            return;
        }
        
        // Only vanilla mode costs an item. With none in storage nothing is placed, yet the tick
        // still clears the target.
        if (buddy.getBuddyData().isVanillaMode() && !consumeTorchFromInventory()) {
            return;
        }
        
        world.method_8501(pos, class_2246.field_10336.method_9564());
    }

    private boolean consumeTorchFromInventory() {
        class_1263 inventory = buddy.getBuddyInventory();
        // Storage slots are scanned in order with inclusive bounds, and only the first matching
        // stack loses one item; a stack reduced to zero is replaced by the empty stack.
        for (int i = BuddyInventory.SLOT_STORAGE_START; i <= BuddyInventory.SLOT_STORAGE_END; i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_31574(class_1802.field_8810)) {
                stack.method_7934(1);
                if (stack.method_7960()) {
                    inventory.method_5447(i, class_1799.field_8037);
                }
                return true;
            }
        }
        return false;
    }
}
