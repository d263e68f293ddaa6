/*
 * Runs the carve task for one buddy while buddy.getBuddyWorld().method_8608() is false and the
 * coordinator reports CARVE as the active task. method_6269 takes the coordinator's current target
 * column and starts moving toward it. Each tick, method_6268 asks the shared CarvePlan for the
 * next block and breaks it when in reach, or keeps walking and invalidates the column through the
 * coordinator if the mover reports a stall. Setting targetPos to null ends the run through
 * method_6266, and method_6270 clears the mover.
 */
package com.telvazo.livebuddy.entity.goal;

import com.telvazo.livebuddy.entity.BuddyBreaker;
import com.telvazo.livebuddy.entity.BuddyCoordinator;
import com.telvazo.livebuddy.entity.LiveBuddyEntity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

/** Executes carve tasks from BuddyCoordinator — walks to the target column and
 * breaks its carveable blocks one at a time.
 */
public class CarveTerrainGoal extends class_1352 {

    private final LiveBuddyEntity buddy;
    private final BuddyMover mover;
    private class_2338 targetPos;

    public CarveTerrainGoal(LiveBuddyEntity buddy, double speed) {
        this.buddy = buddy;
        this.mover = new BuddyMover(buddy, speed);
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (buddy.getBuddyWorld().method_8608()) return false;
        return buddy.getCoordinator().getActiveTask() == BuddyCoordinator.ActiveTask.CARVE;
    }

    @Override
    public boolean method_6266() {
        if (buddy.getBuddyWorld().method_8608()) return false;
        if (buddy.getCoordinator().getActiveTask() != BuddyCoordinator.ActiveTask.CARVE) return false;
        // A null target, set by method_6268 once a column is finished or invalidated, is what ends
        // the goal.
        if (targetPos == null) return false;

        CarvePlan plan = buddy.getCoordinator().getCarvePlan();
        return plan != null && plan.hasCarveWork(buddy.getBuddyWorld(), targetPos);
    }

    @Override
    public void method_6269() {
        // The target is read only here, so a coordinator change is picked up only when the goal
        // starts again.
        targetPos = buddy.getCoordinator().getTargetPos();
        mover.moveTo(targetPos);
    }

    @Override
    public void method_6268() {
        if (targetPos == null) return;

        class_1937 world = buddy.getBuddyWorld();
        CarvePlan plan = buddy.getCoordinator().getCarvePlan();

        if (plan == null || !plan.hasCarveWork(world, targetPos)) {
            targetPos = null;
            return;
        }

        class_2338 toBreak = plan.nextBlock(world, targetPos);
        if (toBreak == null) {
            // Reached when nextBlock meets ore before any gradeable block. The column is handed
            // back to the coordinator rather than retried.
            buddy.getCoordinator().invalidateCarve(targetPos);
            targetPos = null;
            return;
        }

        BuddyLook.at(buddy, toBreak);

        // Reach is measured to the block's centre (+0.5 on each axis) and compared with 16.0.
        if (isInBreakRange(toBreak)) {
            buddy.method_5942().method_6340();
            BuddyBreaker.breakAndStore(buddy, toBreak);
            // Rechecking right after the break ends the goal in the same tick that the column
            // empties, rather than one tick later.
            if (!plan.hasCarveWork(world, targetPos)) {
                targetPos = null;
            }
        } else {
            // inRange is false because this branch runs only when the block is out of reach. The
            // mover may then count three per tick.
            if (mover.tickStuck(false)) {
                buddy.getCoordinator().invalidateCarve(targetPos);
                targetPos = null;
                return;
            }
            // The move is re-issued on every out-of-reach tick, so the path toward the column
            // keeps being refreshed.
            mover.moveTo(targetPos);
        }
    }

    @Override
    public void method_6270() {
        buddy.method_5942().method_6340();
        targetPos = null;
        // Resetting here keeps the stall count from one run from carrying into the next.
        mover.reset();
    }

    private boolean isInBreakRange(class_2338 pos) {
        return buddy.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5)
                <= 16.0;
    }

}
