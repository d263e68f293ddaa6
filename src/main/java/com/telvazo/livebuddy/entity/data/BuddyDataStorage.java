/*
 * Copies a BuddyData to and from a saved key/value view, using one flat key per field. Each task
 * gets its own boolean key, built from the Tasks prefix plus the enum name, and each position is
 * split into three int keys. readInto overwrites every field, falling back to the same defaults
 * BuddyData starts with when a key is absent. Loading into a used instance therefore leaves
 * nothing stale.
 */
package com.telvazo.livebuddy.entity.data;

import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_2338;

public final class BuddyDataStorage {

    private static final String KEY_MODE = "Mode";
    private static final String KEY_TASKS = "Tasks";
    private static final String KEY_AREA_RADIUS = "AreaRadius";
    private static final String KEY_AREA_Y = "AreaY";
    private static final String KEY_HOME_X = "HomeX";
    private static final String KEY_HOME_Y = "HomeY";
    private static final String KEY_HOME_Z = "HomeZ";
    /**
     * Home presence is stored in this flag, while the task origin's presence is signalled only by
     * whether OriginX exists.
     */
    private static final String KEY_HAS_HOME = "HasHome";
    private static final String KEY_ORIGIN_X = "OriginX";
    private static final String KEY_ORIGIN_Y = "OriginY";
    private static final String KEY_ORIGIN_Z = "OriginZ";
    private static final String KEY_SKIN_ID = "SkinId";
    private static final String KEY_VANILLA_MODE = "VanillaMode";
    private static final String KEY_FORCE_CHUNK_LOAD = "ForceChunkLoad";
    private static final String KEY_OWNER_UUID = "OwnerUuid";

    private BuddyDataStorage() {
    }

    public static void readInto(BuddyData data, class_11368 view) {
        // A missing key gives FOLLOW; a stored name that matches no BuddyMode constant makes
        // valueOf throw IllegalArgumentException.
        data.setMode(BuddyMode.valueOf(view.method_71428(KEY_MODE, BuddyMode.FOLLOW.name())));
        // Cleared first because the loop below only adds tasks; without it, tasks enabled before
        // the read would survive the load.
        data.getEnabledTasks().clear();
        for (BuddyTask task : BuddyTask.values()) {
            // Keys look like TasksCHOP or TasksCOMBAT; an absent key reads as false, so a task
            // without a saved key loads disabled.
            if (view.method_71433(KEY_TASKS + task.name(), false)) {
                data.setTaskEnabled(task, true);
            }
        }
        // Goes through setAreaRadius, so a stored 7 loads as 3 and a stored 0 as 1.
        data.setAreaRadius(view.method_71424(KEY_AREA_RADIUS, 1));
        data.setAreaY(view.method_71424(KEY_AREA_Y, 8));
        data.setSkinId(view.method_71428(KEY_SKIN_ID, BuddyData.DEFAULT_SKIN));
        data.setVanillaMode(view.method_71433(KEY_VANILLA_MODE, false));
        data.setForceChunkLoad(view.method_71433(KEY_FORCE_CHUNK_LOAD, false));
        // A missing key leaves the owner null; a stored string that is not a valid UUID makes
        // UUID.fromString throw.
        data.setOwnerUuid(view.method_71441(KEY_OWNER_UUID).map(UUID::fromString).orElse(null));

        if (view.method_71433(KEY_HAS_HOME, false)) {
            data.setHomePos(new class_2338(
                    view.method_71424(KEY_HOME_X, 0),
                    view.method_71424(KEY_HOME_Y, 64),
                    view.method_71424(KEY_HOME_Z, 0)
            ));
        } else {
            data.setHomePos(null);
        }

        // Only OriginX decides whether an origin exists; if OriginY or OriginZ is missing, it
        // falls back to 64 or 0.
        if (view.method_71439(KEY_ORIGIN_X).isPresent()) {
            data.setTaskOrigin(new class_2338(
                    view.method_71424(KEY_ORIGIN_X, 0),
                    view.method_71424(KEY_ORIGIN_Y, 64),
                    view.method_71424(KEY_ORIGIN_Z, 0)
            ));
        } else {
            data.setTaskOrigin(null);
        }
    }

    public static void writeFrom(BuddyData data, class_11372 view) {
        view.method_71469(KEY_MODE, data.getMode().name());
        for (BuddyTask task : BuddyTask.values()) {
            view.method_71472(KEY_TASKS + task.name(), data.isTaskEnabled(task));
        }
        view.method_71465(KEY_AREA_RADIUS, data.getAreaRadius());
        view.method_71465(KEY_AREA_Y, data.getAreaY());
        view.method_71469(KEY_SKIN_ID, data.getSkinId());
        view.method_71472(KEY_VANILLA_MODE, data.isVanillaMode());
        view.method_71472(KEY_FORCE_CHUNK_LOAD, data.isForceChunkLoad());
        UUID ownerUuid = data.getOwnerUuid();
        if (ownerUuid != null) {
            view.method_71469(KEY_OWNER_UUID, ownerUuid.toString());
        } else {
            // The key is removed rather than written empty, so the next readInto finds nothing and
            // restores a null owner.
            view.method_71478(KEY_OWNER_UUID);
        }

        class_2338 homePos = data.getHomePos();
        if (homePos != null) {
            view.method_71472(KEY_HAS_HOME, true);
            view.method_71465(KEY_HOME_X, homePos.method_10263());
            view.method_71465(KEY_HOME_Y, homePos.method_10264());
            view.method_71465(KEY_HOME_Z, homePos.method_10260());
        } else {
            // Old HomeX/Y/Z values are left in place; readInto ignores them because HasHome is
            // false.
            view.method_71472(KEY_HAS_HOME, false);
        }

        class_2338 taskOrigin = data.getTaskOrigin();
        if (taskOrigin != null) {
            view.method_71465(KEY_ORIGIN_X, taskOrigin.method_10263());
            view.method_71465(KEY_ORIGIN_Y, taskOrigin.method_10264());
            view.method_71465(KEY_ORIGIN_Z, taskOrigin.method_10260());
        } else {
            // All three keys are removed, so the next readInto finds no OriginX and restores a
            // null origin.
            view.method_71478(KEY_ORIGIN_X);
            view.method_71478(KEY_ORIGIN_Y);
            view.method_71478(KEY_ORIGIN_Z);
        }
    }
}
