/*
 * Keeps the buddy near its owner while in FOLLOW mode, acting only on the server. method_6264
 * looks the owner up by UUID among the world's players, and starts only when the owner is farther
 * than the minimum distance. method_6268 turns toward the owner and stops moving inside the
 * minimum distance. It re-issues a path when the owner is beyond the maximum distance or
 * navigation is idle.
 */
package com.telvazo.livebuddy.entity.goal;

import com.telvazo.livebuddy.entity.LiveBuddyEntity;
import com.telvazo.livebuddy.entity.data.BuddyMode;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.class_1352;
import net.minecraft.class_1657;

/**
 * Follows the buddy's owner when in FOLLOW mode.
 */
public class FollowPlayerGoal extends class_1352 {
    private final LiveBuddyEntity buddy;
    private final double speed;
    /**
     * Distances are stored squared so they compare directly with squared entity distances; minDist
     * 2 and maxDist 10 give 4 and 100.
     */
    private final double minDistSq;
    private final double maxDistSq;

    private class_1657 targetPlayer;

    public FollowPlayerGoal(LiveBuddyEntity buddy, double speed, float minDist, float maxDist) {
        this.buddy = buddy;
        this.speed = speed;
        this.minDistSq = minDist * minDist;
        this.maxDistSq = maxDist * maxDist;
        this.method_6265(EnumSet.of(
                class_1352.class_4134.field_18405,
                class_1352.class_4134.field_18406
        ));
    }

    @Override
    public boolean method_6264() {
        if (buddy.getBuddyWorld().method_8608()) return false;
        if (buddy.getBuddyData().getMode() != BuddyMode.FOLLOW) return false;

        targetPlayer = findOwnerPlayer();
        return targetPlayer != null && buddy.method_5858(targetPlayer) > minDistSq;
    }

    @Override
    public boolean method_6266() {
        // The UUID check guards against an owner change mid-run. The goal also ends once the owner
        // dies, becomes a spectator, or is within the minimum distance.
        return !buddy.getBuddyWorld().method_8608()
                && buddy.getBuddyData().getMode() == BuddyMode.FOLLOW
                && targetPlayer != null
                && hasValidOwnerTarget(targetPlayer)
                && targetPlayer.method_5805()
                && !targetPlayer.method_7325()
                && buddy.method_5858(targetPlayer) > minDistSq;
    }

    @Override
    public void method_6269() {
        moveTowardTarget();
    }

    @Override
    public void method_6268() {
        if (targetPlayer == null) return;

        buddy.method_5988().method_6226(targetPlayer, 30f, 30f);

        double distanceSq = buddy.method_5858(targetPlayer);
        if (distanceSq <= minDistSq) {
            buddy.method_5942().method_6340();
            return;
        }

        // Between the two distances, the current path is kept and only re-issued once navigation
        // has gone idle, instead of computing a new path every tick.
        if (distanceSq > maxDistSq || buddy.method_5942().method_6357()) {
            moveTowardTarget();
        }
    }

    @Override
    public void method_6270() {
        targetPlayer = null;
        buddy.method_5942().method_6340();
    }

    private void moveTowardTarget() {
        if (targetPlayer == null) return;
        buddy.method_5942().method_6335(targetPlayer, speed);
    }

    private class_1657 findOwnerPlayer() {
        UUID ownerUuid = buddy.getOwnerUuid();
        if (ownerUuid == null) {
            return null;
        }

        // A linear scan of the world's players. It returns null when no owner UUID is set, or when
        // the owner is absent, dead or spectating.
        for (class_1657 player : buddy.getBuddyWorld().method_18456()) {
            if (player.method_5805() && !player.method_7325() && ownerUuid.equals(player.method_5667())) {
                return player;
            }
        }
        return null;
    }

    private boolean hasValidOwnerTarget(class_1657 player) {
        UUID ownerUuid = buddy.getOwnerUuid();
        return ownerUuid != null && ownerUuid.equals(player.method_5667());
    }
}
