/*
 * Digs a two-block-tall vertical shaft straight down in the column of the buddy's effective
 * origin, on the server only and while the data is in AUTO mode with the MINE task on. The start
 * check fixes the origin and the current layer shaftY. Each tick first walks the buddy onto the
 * origin column, then breaks the blocks at shaftY and shaftY + 1, and lowers shaftY once the buddy
 * has dropped into the cleared layer. Stopping clears all state, so the next start recomputes the
 * shaft from the origin.
 */
package com.telvazo.livebuddy.entity.goal;

import com.telvazo.livebuddy.entity.BuddyBreaker;
import com.telvazo.livebuddy.entity.LiveBuddyEntity;
import com.telvazo.livebuddy.entity.data.BuddyMode;
import com.telvazo.livebuddy.entity.data.BuddyTask;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class MineOresGoal extends class_1352 {
    private final LiveBuddyEntity buddy;
    private final double speed;
    private class_2338 origin;
    /**
     * Y of the lower of the two blocks dug next; it starts one below the origin, so for an origin
     * at y=64 the first layer breaks y=63 and y=64.
     */
    private int shaftY;
    private boolean initialized;

    public MineOresGoal(LiveBuddyEntity buddy, double speed) {
        this.buddy = buddy;
        this.speed = speed;
        this.method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (!isMiningEnabled()) {
            return false;
        }
        class_2338 freshOrigin = buddy.getBuddyData().getEffectiveOrigin(buddy.method_24515());
        if (!initialized) {
            origin = freshOrigin;
            shaftY = origin.method_10264() - 1;
            initialized = true;
        } else if (!freshOrigin.equals(origin)) {
            origin = freshOrigin;
            shaftY = origin.method_10264() - 1;
        }
        return !isFinished();
    }

    @Override
    public boolean method_6266() {
        // initialized is tested first so isFinished never reads a null origin after a stop.
        return initialized && isMiningEnabled() && !isFinished();
    }

    @Override
    public void method_6269() {
        // Navigation is only halted when the buddy already stands on the origin column; otherwise
        // the first tick starts the walk there.
        if (buddy.method_31477() != origin.method_10263() || buddy.method_31479() != origin.method_10260()) {
            return;
        }
        buddy.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        if (!initialized || origin == null) {
            return;
        }
        if (handleAlignment()) {
            return; // still moving to align x/z with origin — nothing to dig yet
        }
        buddy.method_5942().method_6340();
        digShaftLayer();
        descendIfReady();
    }

    @Override
    public void method_6270() {
        buddy.method_5942().method_6340();
        origin = null;
        shaftY = 0;
        initialized = false;
    }

    private boolean handleAlignment() {
        if (buddy.method_31477() == origin.method_10263() && buddy.method_31479() == origin.method_10260()) {
            return false;
        }
        buddy.method_5988().method_20248(origin.method_10263() + 0.5, buddy.method_23318(), origin.method_10260() + 0.5);
        buddy.method_5942().method_6337(origin.method_10263() + 0.5, origin.method_10264(), origin.method_10260() + 0.5, speed);
        return true;
    }

    private void digShaftLayer() {
        breakIfDigTarget(new class_2338(origin.method_10263(), shaftY, origin.method_10260()));
        breakIfDigTarget(new class_2338(origin.method_10263(), shaftY + 1, origin.method_10260()));
    }

    private void descendIfReady() {
        // The buddy must have fallen to shaftY or lower, and both layer blocks must be air, before
        // the next layer is targeted; at shaftY=63 it waits until its y is at most 63.
        if (buddy.method_23318() > shaftY) {
            return;
        }
        class_1937 world = buddy.getBuddyWorld();
        class_2338 lower = new class_2338(origin.method_10263(), shaftY, origin.method_10260());
        class_2338 upper = new class_2338(origin.method_10263(), shaftY + 1, origin.method_10260());
        if (world.method_8320(lower).method_26215() && world.method_8320(upper).method_26215()) {
            shaftY--;
        }
    }

    private void breakIfDigTarget(class_2338 pos) {
        class_2680 state = buddy.getBuddyWorld().method_8320(pos);
        if (state.method_26215()) {
            return;
        }
        // The block type tested here also ends the shaft in isFinished, so the goal never tries to
        // break it.
        if (state.method_27852(class_2246.field_9987)) {
            return;
        }
        buddy.method_5988().method_20248(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
        BuddyBreaker.breakAndStore(buddy, pos);
    }

    private boolean isFinished() {
        // With origin y=64 and getAreaY() of 10, the shaft is finished once shaftY drops below 54,
        // i.e. after layer 54 has been cleared.
        return shaftY < origin.method_10264() - buddy.getBuddyData().getAreaY()
                || buddy.getBuddyWorld().method_8320(new class_2338(origin.method_10263(), shaftY, origin.method_10260()))
                        .method_27852(class_2246.field_9987);
    }

    private boolean isMiningEnabled() {
        return !buddy.getBuddyWorld().method_8608()
                && buddy.getBuddyData().getMode() == BuddyMode.AUTO
                && buddy.getBuddyData().isTaskEnabled(BuddyTask.MINE);
    }
}
