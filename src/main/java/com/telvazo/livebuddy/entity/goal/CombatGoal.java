/*
 * Keeps the buddy fighting the nearest class_1588 entity that passes isValidTarget, in AUTO or
 * FOLLOW mode with COMBAT enabled. method_6264 picks the target. method_6268 faces it on every
 * call, moves toward it while out of reach, and within reach attacks at most once per 20 calls,
 * stepping 2 blocks straight away after each hit that lands. Target and cooldown are the only
 * shared state: method_6270 clears both, and method_6268 calls it itself once the target is no
 * longer valid.
 */
package com.telvazo.livebuddy.entity.goal;

import com.telvazo.livebuddy.entity.LiveBuddyEntity;
import com.telvazo.livebuddy.entity.data.BuddyMode;
import com.telvazo.livebuddy.entity.data.BuddyTask;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1588;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public class CombatGoal extends class_1352 {

    private static final double DETECTION_RANGE = 16.0;
    private static final double DETECTION_RANGE_SQUARED = DETECTION_RANGE * DETECTION_RANGE;
    /**
     * Compared against squared distance, so 4.0 is a reach of 2 blocks.
     */
    private static final double ATTACK_RANGE_SQUARED = 4.0;
    /**
     * Set only after an attack that lands, so a failed attack is retried on the next call.
     */
    private static final int ATTACK_COOLDOWN_TICKS = 20;
    private static final double RETREAT_DISTANCE = 2.0;

    private final LiveBuddyEntity buddy;
    private final double speed;
    private class_1588 target;
    private int attackCooldown;

    public CombatGoal(LiveBuddyEntity buddy, double speed) {
        this.buddy = buddy;
        this.speed = speed;
        this.method_6265(EnumSet.of(
                class_1352.class_4134.field_18405,
                class_1352.class_4134.field_18406
        ));
    }

    @Override
    public boolean method_6264() {
        if (!this.isCombatEnabled()) {
            return false;
        }
        this.target = this.findNearestTarget();
        return this.target != null;
    }

    @Override
    public boolean method_6266() {
        return this.isCombatEnabled() && this.isValidTarget(this.target);
    }

    @Override
    public void method_6269() {
        this.moveTowardTarget();
    }

    @Override
    public void method_6268() {
        if (!this.isValidTarget(this.target)) {
            this.method_6270();
            return;
        }

        this.buddy.method_5988().method_6226(this.target, 30.0F, 30.0F);

        // Facing still updates during the cooldown, but no new movement is issued, so the buddy
        // keeps whatever path was set after the last hit.
        if (this.attackCooldown > 0) {
            this.attackCooldown--;
            return;
        }

        if (this.buddy.method_5858(this.target) <= ATTACK_RANGE_SQUARED) {
            if (this.buddy.getBuddyWorld() instanceof class_3218 serverWorld
                    && this.buddy.method_6121(serverWorld, this.target)) {
                this.attackCooldown = ATTACK_COOLDOWN_TICKS;
                this.retreatFromTarget();
            }
            // Within reach the goal returns without moving, whether or not the attack landed.
            return;
        }

        this.moveTowardTarget();
    }

    @Override
    public void method_6270() {
        this.target = null;
        this.attackCooldown = 0;
        this.buddy.method_5942().method_6340();
    }

    private boolean isCombatEnabled() {
        BuddyMode mode = this.buddy.getBuddyData().getMode();
        return !this.buddy.getBuddyWorld().method_8608()
                && (mode == BuddyMode.AUTO || mode == BuddyMode.FOLLOW)
                && this.buddy.getBuddyData().isTaskEnabled(BuddyTask.COMBAT);
    }

    private class_1588 findNearestTarget() {
        // The box reaches 16 in every direction, so its corners lie farther than 16;
        // isValidTarget's squared check against 256 drops anything there.
        class_238 searchBox = this.buddy.method_5829().method_1014(DETECTION_RANGE);
        return this.buddy.getBuddyWorld()
                .method_8390(class_1588.class, searchBox, this::isValidTarget)
                .stream()
                .min(Comparator.comparingDouble(entity -> this.buddy.method_5858(entity)))
                .orElse(null);
    }

    private boolean isValidTarget(class_1588 entity) {
        // Accepts null so method_6266 and method_6268 can pass a cleared target. The same test
        // filters candidates in the search, so a target is dropped once it fails any check.
        return entity != null
                && entity.method_5805()
                && this.buddy.method_5858(entity) <= DETECTION_RANGE_SQUARED
                && this.buddy.method_6057(entity);
    }

    private void moveTowardTarget() {
        if (this.target == null) {
            return;
        }
        this.buddy.method_5942().method_6335(this.target, this.speed);
    }

    private void retreatFromTarget() {
        if (this.target == null) {
            return;
        }

        class_243 buddyPos = new class_243(this.buddy.method_23317(), this.buddy.method_23318(), this.buddy.method_23321());
        class_243 targetPos = new class_243(this.target.method_23317(), this.target.method_23318(), this.target.method_23321());
        class_243 retreatDirection = buddyPos.method_1020(targetPos);
        // When the two positions nearly coincide (squared length under 1.0E-4), the difference
        // gives no usable direction. A horizontal unit vector is built from method_36454 plus 180
        // degrees instead.
        if (retreatDirection.method_1027() < 1.0E-4) {
            double yawRadians = Math.toRadians(this.buddy.method_36454() + 180.0F);
            retreatDirection = new class_243(-Math.sin(yawRadians), 0.0, Math.cos(yawRadians));
        }

        // The direction is normalised and then scaled, so the destination lies exactly 2 blocks
        // from the buddy. Example: buddy at (10, 64, 10) and target at (11, 64, 10) give direction
        // (−1, 0, 0) and destination (8, 64, 10).
        class_243 retreatPos = buddyPos.method_1019(retreatDirection.method_1029().method_1021(RETREAT_DISTANCE));
        this.buddy.method_5942().method_6337(retreatPos.field_1352, retreatPos.field_1351, retreatPos.field_1350, this.speed);
    }
}
