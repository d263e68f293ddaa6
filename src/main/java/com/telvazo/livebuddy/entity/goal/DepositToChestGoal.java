/*
 * Moves the buddy's stored items into a nearby chest once too many storage slots are occupied,
 * acting only on the server, outside vanilla mode and in AUTO mode. method_6264 counts down a
 * cooldown, checks fullness and picks the nearest chest around the home position, or around the
 * buddy's own block when no home is set. method_6268 turns toward that chest and walks to it, and
 * once within reach tries to move every non-empty storage slot into it. The chosen position lives
 * in chestPos, which is cleared after a deposit or on stop, so the goal ends and the next start
 * searches again.
 */
package com.telvazo.livebuddy.entity.goal;

import com.telvazo.livebuddy.entity.BuddyInventory;
import com.telvazo.livebuddy.entity.LiveBuddyEntity;
import com.telvazo.livebuddy.entity.data.BuddyMode;

import java.util.EnumSet;

import net.minecraft.class_1263;
import net.minecraft.class_1352;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2745;

public class DepositToChestGoal extends class_1352 {
    private static final int CHEST_SEARCH_RADIUS = 16;
    /**
     * With the value 9, ten occupied storage slots is the smallest count that triggers a deposit.
     */
    private static final int STORAGE_TRIGGER     = 9;   // more than this many storage slots occupied = "full"
    private static final int COOLDOWN_TICKS      = 200;  // ticks between deposits
    private static final double INTERACT_RANGE   = 2.5;

    private final LiveBuddyEntity buddy;
    private class_2338 chestPos;
    /**
     * Counts down by one on each method_6264 call while positive. It is set to COOLDOWN_TICKS
     * after a deposit, but not when the chest turned out to be gone.
     */
    private int cooldown = 0;

    public DepositToChestGoal(LiveBuddyEntity buddy) {
        this.buddy = buddy;
        // Claims the movement and look controls, so goals needing the same controls do not run
        // alongside this one.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (buddy.getBuddyWorld().method_8608()) return false;
        if (buddy.getBuddyData().isVanillaMode()) return false;
        if (buddy.getBuddyData().getMode() != BuddyMode.AUTO) return false;
        // The countdown lives here, so it only advances while the selector keeps polling this
        // goal. Returning early also skips the chest search.
        if (cooldown > 0) { cooldown--; return false; }
        // Searching only when storage is full keeps the chest scan, up to 33 x 9 x 33 = 9801
        // positions, off the common path.
        if (!isStorageFull()) return false;
        chestPos = findNearestChest();
        return chestPos != null;
    }

    @Override
    public boolean method_6266() {
        // Keeps running only while a target exists and storage is still full. Because method_6268
        // clears chestPos after a deposit, the goal ends on the next check even if the chest had
        // no room.
        return buddy.getBuddyData().getMode() == BuddyMode.AUTO
                && !buddy.getBuddyData().isVanillaMode()
                && chestPos != null
                && isStorageFull();
    }

    @Override
    public void method_6268() {
        if (chestPos == null) return;
        // The +0.5 offsets aim at the centre of the chest block in all three axes.
        buddy.method_5988().method_20248(
                chestPos.method_10263() + 0.5, chestPos.method_10264() + 0.5, chestPos.method_10260() + 0.5);

        // Within 2.5 blocks the whole deposit happens in a single tick. Otherwise navigation is
        // re-issued toward the chest every tick at speed 1.0, aiming at the block's base height
        // rather than its centre.
        if (isInRange(chestPos)) {
            class_1263 chest = getChestInventory(chestPos);
            // The block may have been replaced since the search. Dropping the target ends the goal
            // without starting the cooldown, so a new search can follow at once.
            if (chest == null) { chestPos = null; return; }
            depositAll(chest);
            chestPos = null;
            cooldown = COOLDOWN_TICKS;
        } else {
            buddy.method_5942().method_6337(
                    chestPos.method_10263() + 0.5, chestPos.method_10264(), chestPos.method_10260() + 0.5, 1.0);
        }
    }

    @Override
    public void method_6270() {
        // Forgetting the chest makes a later start search again instead of reusing a stale
        // position.
        buddy.method_5942().method_6340();
        chestPos = null;
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    private boolean isStorageFull() {
        BuddyInventory inv = buddy.getBuddyInventory();
        int occupied = 0;
        // Counts slots, not items: ten single items trip the check just as ten full stacks do.
        for (int i = BuddyInventory.SLOT_STORAGE_START; i <= BuddyInventory.SLOT_STORAGE_END; i++) {
            if (!inv.method_5438(i).method_7960()) occupied++;
        }
        return occupied > STORAGE_TRIGGER;
    }

    private class_2338 findNearestChest() {
        class_1937 world = buddy.getBuddyWorld();
        // Searching around the home keeps deposits near the base even when the buddy has wandered,
        // though distance is still measured from the buddy's current block.
        class_2338 origin = buddy.getBuddyData().getHomePos() != null
                ? buddy.getBuddyData().getHomePos()
                : buddy.method_24515();

        class_2338 nearest = null;
        double bestDist = Double.MAX_VALUE;

        for (int x = -CHEST_SEARCH_RADIUS; x <= CHEST_SEARCH_RADIUS; x++) {
            // A chest five or more blocks above or below the origin is never found.
            for (int y = -4; y <= 4; y++) {
                for (int z = -CHEST_SEARCH_RADIUS; z <= CHEST_SEARCH_RADIUS; z++) {
                    class_2338 pos = origin.method_10069(x, y, z);
                    // Requires a chest block entity at the position before the block state is
                    // read.
                    if (!(world.method_8321(pos) instanceof class_2595)) continue;
                    class_2680 state = world.method_8320(pos);
                    // Chests whose chest-type property has this one value are passed over, leaving
                    // the other chest types as candidates.
                    if (state.method_26204() instanceof class_2281
                            && state.method_11654(class_2281.field_10770) == class_2745.field_12574) continue;
                    double dist = pos.method_10262(buddy.method_24515());
                    if (dist < bestDist) {
                        bestDist = dist;
                        nearest = pos.method_10062();
                    }
                }
            }
        }
        // Null when no qualifying chest lies in the box, which makes method_6264 return false.
        return nearest;
    }

    private class_1263 getChestInventory(class_2338 pos) {
        class_1937 world = buddy.getBuddyWorld();
        class_2680 state = world.method_8320(pos);
        if (state.method_26204() instanceof class_2281 chestBlock) {
            // The final true argument asks for the inventory even when the chest would otherwise
            // count as blocked.
            return class_2281.method_17458(chestBlock, state, world, pos, true);
        }
        return null;
    }

    private void depositAll(class_1263 chest) {
        BuddyInventory inv = buddy.getBuddyInventory();
        // Each stack is inserted separately and its slot is overwritten with whatever did not fit,
        // possibly an empty stack, so items that find no room stay with the buddy.
        for (int i = BuddyInventory.SLOT_STORAGE_START; i <= BuddyInventory.SLOT_STORAGE_END; i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7960()) continue;
            class_1799 remaining = insertIntoChest(chest, stack);
            inv.method_5447(i, remaining);
        }
        // The chest is marked as changed once, after all slots have been processed.
        chest.method_5431();
    }

    private class_1799 insertIntoChest(class_1263 chest, class_1799 stack) {
        // Works on a copy and returns the part that found no room; depositAll writes that back
        // into the buddy's slot.
        class_1799 remaining = stack.method_7972();

        // First pass: stack onto existing matching stacks
        for (int i = 0; i < chest.method_5439() && !remaining.method_7960(); i++) {
            class_1799 slot = chest.method_5438(i);
            if (!slot.method_7960() && class_1799.method_31577(slot, remaining)) {
                // Room in a matching slot is its max count minus its count. For example, a chest
                // stack of 40 with max 64 and 30 remaining takes min(24, 30) = 24, leaving 6.
                int max = Math.min(slot.method_7914() - slot.method_7947(), remaining.method_7947());
                slot.method_7933(max);
                remaining.method_7934(max);
            }
        }

        // Second pass: fill empty slots
        for (int i = 0; i < chest.method_5439() && !remaining.method_7960(); i++) {
            if (chest.method_5438(i).method_7960()) {
                // Capped at the max stack size, so an empty slot never receives an oversized
                // stack. In the example above, the leftover 6 go whole into the first empty slot.
                int max = Math.min(remaining.method_7947(), remaining.method_7914());
                chest.method_5447(i, remaining.method_46651(max));
                remaining.method_7934(max);
            }
        }

        return remaining;
    }

    private boolean isInRange(class_2338 pos) {
        // Compares squared distances: a reach of 2.5 blocks becomes 6.25.
        return buddy.method_5649(
                pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= INTERACT_RANGE * INTERACT_RANGE;
    }
}
