/*
 * Searches a chunk-aligned box around the buddy's effective origin for ripe crops on farmland, and
 * for blocks that isMatureGourd accepts. It walks to the nearest one and breaks it through
 * BuddyBreaker, acting only on the server, in AUTO mode, with the FARM task enabled. method_6264
 * picks the target, and method_6268 revalidates it every tick, searching again when it has gone
 * stale, then harvests once within 2.5 blocks. Clearing targetPos after a harvest ends the run, so
 * the next start finds the following target. Harvested crops may be planted back, while gourd
 * blocks are only broken.
 */
package com.telvazo.livebuddy.entity.goal;

import com.telvazo.livebuddy.entity.BuddyBreaker;
import com.telvazo.livebuddy.entity.BuddyInventory;
import com.telvazo.livebuddy.entity.LiveBuddyEntity;
import com.telvazo.livebuddy.entity.data.BuddyMode;
import com.telvazo.livebuddy.entity.data.BuddyTask;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2195;
import net.minecraft.class_2246;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

/**
 * Finds harvestable crops, navigates to them, and breaks them so BuddyBreaker
 * can collect drops. Crops on farmland are planted back afterwards; in vanilla mode
 * this consumes one seed from the buddy's storage slots.
 */
public class FarmCropsGoal extends class_1352 {
    private final LiveBuddyEntity buddy;
    private final double speed;
    /**
     * The current harvest target. It is null between runs and after each harvest, and method_6268
     * replaces it when it stops qualifying.
     */
    private class_2338 targetPos;

    public FarmCropsGoal(LiveBuddyEntity buddy, double speed) {
        this.buddy = buddy;
        this.speed = speed;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (buddy.getBuddyWorld().method_8608()) return false;
        if (buddy.getBuddyData().getMode() != BuddyMode.AUTO) return false;
        if (!buddy.getBuddyData().isTaskEnabled(BuddyTask.FARM)) return false;

        targetPos = findNearestHarvestable();
        return targetPos != null;
    }

    @Override
    public boolean method_6266() {
        // The area box is rebuilt from the buddy data on every call, so changing the area settings
        // drops a target that is now outside the box.
        return !buddy.getBuddyWorld().method_8608()
                && buddy.getBuddyData().getMode() == BuddyMode.AUTO
                && buddy.getBuddyData().isTaskEnabled(BuddyTask.FARM)
                && targetPos != null
                && isWithinConfiguredSearch(targetPos)
                && isHarvestable(targetPos);
    }

    @Override
    public void method_6269() {
        // Starting the path immediately means the first tick does not wait for a move order.
        moveToTarget();
    }

    @Override
    public void method_6268() {
        if (targetPos == null) return;

        // A crop harvested by something else, or one now outside the box, is swapped for the
        // nearest valid target instead of ending the goal.
        if (!isWithinConfiguredSearch(targetPos) || !isHarvestable(targetPos)) {
            targetPos = findNearestHarvestable();
            if (targetPos == null) return;
        }

        buddy.method_5988().method_20248(
                targetPos.method_10263() + 0.5, targetPos.method_10264() + 0.5, targetPos.method_10260() + 0.5);

        // 6.25 is 2.5 squared, so the harvest happens once the block centre is within 2.5 blocks.
        if (isInBreakRange(targetPos)) {
            harvest(targetPos);
            buddy.method_5942().method_6340();
            // Clearing the target makes method_6266 fail, so the goal stops and the next
            // method_6264 finds the next target.
            targetPos = null;
            return;
        }

        moveToTarget();
    }

    @Override
    public void method_6270() {
        buddy.method_5942().method_6340();
        targetPos = null;
    }

    private void moveToTarget() {
        if (targetPos == null) return;
        // Aims at the block centre in x and z, but at its base in y.
        buddy.method_5942().method_6337(
                targetPos.method_10263() + 0.5,
                targetPos.method_10264(),
                targetPos.method_10260() + 0.5,
                speed);
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    private class_2338 findNearestHarvestable() {
        class_2338 origin = buddy.getBuddyData().getEffectiveOrigin(buddy.method_24515());
        // An area radius of 1 or less means only the origin's chunk; each step above that adds one
        // chunk on every side.
        int expand = Math.max(0, buddy.getBuddyData().getAreaRadius() - 1);
        // x >> 4 is the chunk index (floor division by 16, including negatives). For example,
        // origin x = 37 with area radius 2 gives expand 1 and chunk 2, so minX = 16 and maxX = (2
        // + 1 + 1) * 16 - 1 = 63, three chunks wide.
        int minX = ((origin.method_10263() >> 4) - expand) * 16;
        int maxX = (((origin.method_10263() >> 4) + expand + 1) * 16) - 1;
        int minZ = ((origin.method_10260() >> 4) - expand) * 16;
        int maxZ = (((origin.method_10260() >> 4) + expand + 1) * 16) - 1;
        // Vertical reach applies both above and below the origin's y. A radius-1 area with areaY 4
        // checks 16 x 9 x 16 = 2304 positions per search.
        int yRange = buddy.getBuddyData().getAreaY();

        class_2338 bestPos = null;
        double bestDistance = Double.MAX_VALUE;
        // One mutable position is reused for every probe. method_10062 copies it when it becomes
        // the best, so later loop steps cannot alter the kept result.
        class_2338.class_2339 mutable = new class_2338.class_2339();

        for (int x = minX; x <= maxX; x++) {
            for (int y = -yRange; y <= yRange; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    mutable.method_10103(x, origin.method_10264() + y, z);
                    if (!isHarvestable(mutable)) continue;
                    // Distance is measured from the buddy's current block, not from the origin, so
                    // the buddy goes to the target closest to itself.
                    double distance = mutable.method_10262(buddy.method_24515());
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        bestPos = mutable.method_10062();
                    }
                }
            }
        }

        return bestPos;
    }

    /**
     * Must use the same box arithmetic as findNearestHarvestable. Otherwise a freshly found target
     * could be rejected here straight away, and the goal would keep restarting.
     */
    private boolean isWithinConfiguredSearch(class_2338 pos) {
        class_2338 origin = buddy.getBuddyData().getEffectiveOrigin(buddy.method_24515());
        int expand = Math.max(0, buddy.getBuddyData().getAreaRadius() - 1);
        int minX = ((origin.method_10263() >> 4) - expand) * 16;
        int maxX = (((origin.method_10263() >> 4) + expand + 1) * 16) - 1;
        int minZ = ((origin.method_10260() >> 4) - expand) * 16;
        int maxZ = (((origin.method_10260() >> 4) + expand + 1) * 16) - 1;
        int minY = origin.method_10264() - buddy.getBuddyData().getAreaY();
        int maxY = origin.method_10264() + buddy.getBuddyData().getAreaY();
        return pos.method_10263() >= minX && pos.method_10263() <= maxX
                && pos.method_10260() >= minZ && pos.method_10260() <= maxZ
                && pos.method_10264() >= minY && pos.method_10264() <= maxY;
    }

    private boolean isHarvestable(class_2338 pos) {
        return isMatureCrop(pos) || isMatureGourd(pos);
    }

    private boolean isMatureCrop(class_2338 pos) {
        class_1937 world = buddy.getBuddyWorld();
        class_2680 state = world.method_8320(pos);
        if (state.method_26204() instanceof class_2302 cropBlock) {
            // Reject crops that aren't planted on farmland
            if (!world.method_8320(pos.method_10074()).method_27852(class_2246.field_10362)) return false;
            return cropBlock.method_9825(state);
        }
        return false;
    }

    private boolean isMatureGourd(class_2338 pos) {
        class_1937 world = buddy.getBuddyWorld();
        class_2680 state = world.method_8320(pos);
        // Only the two block types tested here can qualify; any other block returns false before
        // neighbours are inspected.
        if (!state.method_27852(class_2246.field_46282) && !state.method_27852(class_2246.field_46283)) return false;

        // Any horizontal neighbour of type class_2195 standing on farmland is enough; which way
        // that neighbour faces is not checked.
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_2338 stemPos = pos.method_10093(direction);
            class_2680 stemState = world.method_8320(stemPos);
            if (stemState.method_26204() instanceof class_2195) {
                // Neighbouring stem must still sit on farmland
                if (world.method_8320(stemPos.method_10074()).method_27852(class_2246.field_10362)) return true;
            }
        }

        return false;
    }

    private boolean isInBreakRange(class_2338 pos) {
        return buddy.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 6.25;
    }

    private void harvest(class_2338 pos) {
        class_1937 world = buddy.getBuddyWorld();
        class_2680 state = world.method_8320(pos);

        // These blocks are only broken; no replanting follows.
        if (state.method_27852(class_2246.field_46282) || state.method_27852(class_2246.field_46283)) {
            BuddyBreaker.breakAndStore(buddy, pos);
            return;
        }

        // The block may have changed since the last validity check, so anything that is not a crop
        // is left alone.
        if (!(state.method_26204() instanceof class_2302 cropBlock)) return;

        BuddyBreaker.breakAndStore(buddy, pos);
        // Replanting only into air means a failed break never overwrites an existing block.
        if (!world.method_8320(pos).method_26215()) {
            return; // crop was not removed
        }

        // Bail if farmland was somehow broken under the crop
        if (!world.method_8320(pos.method_10074()).method_27852(class_2246.field_10362)) return;

        if (buddy.getBuddyData().isVanillaMode()) {
            // Vanilla mode: replanting consumes one seed from the buddy's inventory
            class_1792 seed = getSeedItem(cropBlock);
            // With no known seed item, or none in storage, the crop is simply not replanted; the
            // broken crop's drops are handled by BuddyBreaker either way.
            if (seed == null || !consumeFromInventory(seed)) return;
        }
        // Flag 3 both notifies neighbours and sends the change to clients.
        world.method_8652(pos, cropBlock.method_9564(), 3);
    }

    /**
     * Maps only four crop blocks to seed items. Any other crop yields null, which prevents
     * replanting in vanilla mode.
     */
    private static class_1792 getSeedItem(class_2302 crop) {
        if (crop == class_2246.field_10293) return class_1802.field_8317;
        if (crop == class_2246.field_10609) return class_1802.field_8179;
        if (crop == class_2246.field_10247) return class_1802.field_8567;
        if (crop == class_2246.field_10341) return class_1802.field_8309;
        return null;
    }

    private boolean consumeFromInventory(class_1792 item) {
        BuddyInventory inv = buddy.getBuddyInventory();
        for (int i = BuddyInventory.SLOT_STORAGE_START; i <= BuddyInventory.SLOT_STORAGE_END; i++) {
            class_1799 stack = inv.method_5438(i);
            // Takes from the first storage slot that holds the item, starting at the lowest index.
            if (!stack.method_31574(item)) continue;
            stack.method_7934(1);
            // An emptied stack is replaced with the shared empty constant, so the slot reads as
            // free.
            if (stack.method_7960()) inv.method_5447(i, class_1799.field_8037);
            return true;
        }
        return false;
    }
}
