/*
 * Sends the buddy to a free bed at night and keeps it asleep until day, on the server in AUTO
 * mode. The start check searches around the home position, or the buddy's own block, and records
 * the chosen bed in RESERVED_BEDS. That map is shared by every instance and keyed by dimension, so
 * other buddies skip a reserved bed. Ticks walk to the bed and sleep within 2 blocks, and wake the
 * buddy if day comes or the block is no longer a bed. Waking, losing the bed and stopping all
 * release the reservation.
 */
package com.telvazo.livebuddy.entity.goal;

import com.telvazo.livebuddy.entity.LiveBuddyEntity;
import com.telvazo.livebuddy.entity.data.BuddyMode;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1352;
import net.minecraft.class_1937;
import net.minecraft.class_2244;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2742;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class SleepGoal extends class_1352 {
    private static final class_6862<class_2248> BEDS = class_6862.method_40092(
            class_7924.field_41254,
            class_2960.method_60655("minecraft", "beds")
    );

    /**
     * Horizontal half-width of the bed search; vertically it covers 4 blocks each way, giving
     * 33*9*33 = 9801 positions.
     */
    private static final int BED_SEARCH_RADIUS = 16;

    // Beds already claimed by a buddy, per dimension, so two buddies don't target the same bed
    private static final Map<class_5321<class_1937>, Set<class_2338>> RESERVED_BEDS = new HashMap<>();

    private final LiveBuddyEntity buddy;
    private class_2338 bedPos;

    public SleepGoal(LiveBuddyEntity buddy) {
        this.buddy = buddy;
        this.method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406, class_4134.field_18407));
    }

    @Override
    public boolean method_6264() {
        if (buddy.getBuddyWorld().method_8608()) {
            return false;
        }
        if (buddy.getBuddyData().getMode() != BuddyMode.AUTO) {
            return false;
        }
        if (!buddy.getBuddyWorld().method_23886()) {
            return false;
        }
        if (buddy.method_6113()) {
            return false;
        }
        this.bedPos = findNearbyBed();
        if (this.bedPos != null) {
            reserveBed(buddy.getBuddyWorld(), this.bedPos);
        }
        return this.bedPos != null;
    }

    @Override
    public boolean method_6266() {
        // Stays active while asleep even with bedPos null, so the tick can still wake the buddy;
        // unlike the start check it does not test the client side.
        return buddy.getBuddyData().getMode() == BuddyMode.AUTO
                && buddy.getBuddyWorld().method_23886()
                && (buddy.method_6113() || this.bedPos != null);
    }

    @Override
    public void method_6268() {
        if (buddy.method_6113()) {
            // While asleep, only the bed tag is checked at bedPos, not the fuller isUsableBed
            // test.
            if (buddy.getBuddyWorld().method_8530() || this.bedPos == null
                    || !buddy.getBuddyWorld().method_8320(this.bedPos).method_26164(BEDS)) {
                buddy.method_18400();
                releaseBed();
                this.bedPos = null;
            }
            return;
        }

        if (this.bedPos == null) {
            return;
        }
        // Before sleeping, the bed is rechecked each tick, so a bed that was broken or became
        // occupied drops the target and frees its reservation.
        if (!isUsableBed(buddy.getBuddyWorld(), this.bedPos)) {
            releaseBed();
            this.bedPos = null;
            return;
        }

        buddy.method_5988().method_20248(this.bedPos.method_10263() + 0.5, this.bedPos.method_10264() + 0.5, this.bedPos.method_10260() + 0.5);

        // The 2.0 range is compared squared (4.0) against the distance to the bed block centre;
        // navigation is stopped once the buddy lies down.
        if (isInRange(this.bedPos, 2.0)) {
            buddy.method_18403(this.bedPos);
            buddy.method_5942().method_6340();
        } else {
            buddy.method_5942().method_6337(this.bedPos.method_10263() + 0.5, this.bedPos.method_10264(), this.bedPos.method_10260() + 0.5, 1.0);
        }
    }

    @Override
    public void method_6270() {
        if (buddy.method_6113()) {
            buddy.method_18400();
        }
        buddy.method_5942().method_6340();
        releaseBed();
        this.bedPos = null;
    }

    private class_2338 findNearbyBed() {
        class_1937 world = buddy.getBuddyWorld();
        // The search centres on the home position when it is set, but candidates are ranked by
        // squared distance to the buddy's current block, so the bed nearest the buddy within the
        // home box wins.
        class_2338 origin = buddy.getBuddyData().getHomePos() != null
                ? buddy.getBuddyData().getHomePos()
                : buddy.method_24515();

        class_2338 nearest = null;
        double bestDist = Double.MAX_VALUE;

        for (int x = -BED_SEARCH_RADIUS; x <= BED_SEARCH_RADIUS; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -BED_SEARCH_RADIUS; z <= BED_SEARCH_RADIUS; z++) {
                    class_2338 pos = origin.method_10069(x, y, z);
                    if (isUsableBed(world, pos) && !isReserved(world, pos)) {
                        double dist = pos.method_10262(buddy.method_24515());
                        if (dist < bestDist) {
                            bestDist = dist;
                            nearest = pos.method_10062();
                        }
                    }
                }
            }
        }

        return nearest;
    }

    private boolean isUsableBed(class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        return state.method_26164(BEDS)
                && state.method_26204() instanceof class_2244
                && state.method_11654(class_2244.field_9967) == class_2742.field_12560
                && !state.method_11654(class_2244.field_9968);
    }

    private static boolean isReserved(class_1937 world, class_2338 pos) {
        Set<class_2338> reserved = RESERVED_BEDS.get(world.method_27983());
        return reserved != null && reserved.contains(pos);
    }

    private static void reserveBed(class_1937 world, class_2338 pos) {
        // An immutable copy is stored so the set entry cannot change if the caller reuses pos.
        RESERVED_BEDS.computeIfAbsent(world.method_27983(), key -> new HashSet<>()).add(pos.method_10062());
    }

    private void releaseBed() {
        if (this.bedPos == null) {
            return;
        }
        class_5321<class_1937> worldKey = buddy.getBuddyWorld().method_27983();
        Set<class_2338> reserved = RESERVED_BEDS.get(worldKey);
        if (reserved == null) {
            return;
        }
        reserved.remove(this.bedPos);
        // Empty sets are dropped, so the map only holds dimensions that still have reservations.
        if (reserved.isEmpty()) {
            RESERVED_BEDS.remove(worldKey);
        }
    }

    private boolean isInRange(class_2338 pos, double range) {
        return buddy.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= range * range;
    }
}
