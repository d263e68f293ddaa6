/*
 * Tracks movement for one goal. moveTo sends a path request toward a block at a fixed speed.
 * tickStuck is called once per tick by the owning goal: it compares the buddy's block position
 * with the last one seen and counts the ticks in which it did not change. The count and last
 * position belong to this instance, so each goal owns its own mover, and reset must run when the
 * goal stops so that a later run starts from zero.
 */
package com.telvazo.livebuddy.entity.goal;

import com.telvazo.livebuddy.entity.LiveBuddyEntity;

import net.minecraft.class_2338;

/** Shared movement helper for goals: steers the buddy toward a target
 * and detects when it has stopped making progress (stuck).
 */
public class BuddyMover {

    /**
     * This limits the weighted count, not raw ticks. At +1 per tick it fires after 60 ticks, and
     * at +3 per tick it fires after 20.
     */
    private static final int STUCK_TIMEOUT = 60;   // ticks

    private final LiveBuddyEntity buddy;
    private final double speed;

    private class_2338 lastPos = null;
    private int stuckTicks = 0;

    public BuddyMover(LiveBuddyEntity buddy, double speed) {
        this.buddy = buddy;
        this.speed = speed;
    }

    /** Direct movement instruction. Caller owns the 'is-in-range' decision. */
    public void moveTo(class_2338 target) {
        if (target == null) return;
        // Adding 0.5 to X and Z aims at the horizontal centre of the block. Y is passed unchanged.
        buddy.method_5942().method_6337(target.method_10263() + 0.5, target.method_10264(), target.method_10260() + 0.5, speed);
    }

    /**
     * Advances the stuck counter while the buddy's block position does not change
     * and resets it as soon as the buddy moves.
     *
     * @param inRange true when the caller's target is already within reach
     * @return true when the buddy is considered stuck; the counter is reset
     */
    public boolean tickStuck(boolean inRange) {
        class_2338 current = buddy.method_24515();

        // On the first call lastPos is null, so equals fails and the call counts as progress. It
        // records the position without counting.
        boolean progressing = !current.equals(lastPos);

        if (progressing) {
            stuckTicks = 0;
            lastPos = current;
        } else {
            // Count faster when out of range and navigation has gone idle
            int inc = !inRange && buddy.method_5942().method_6357() ? 3 : 1;
            stuckTicks += inc;
            if (stuckTicks >= STUCK_TIMEOUT) {
                // Clearing before returning true means the next call sees a null lastPos and
                // counts as progress. The caller therefore gets one signal per stall rather than
                // true on every later tick.
                reset();
                return true;
            }
        }
        return false;
    }

    public void reset() {
        lastPos = null;
        stuckTicks = 0;
    }
}
