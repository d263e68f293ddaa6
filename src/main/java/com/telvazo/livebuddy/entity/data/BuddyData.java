/*
 * Holds one buddy's settings: mode, enabled tasks, work-area size, optional home and task-origin
 * positions, skin id, two flags and an owner id. BuddyDataStorage copies every field to and from
 * saved data, and the goals read mode, tasks and area to decide when and where to act. Only the
 * area radius is checked; every other setter stores its argument as given.
 */
package com.telvazo.livebuddy.entity.data;

import java.util.EnumSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_2338;

public class BuddyData {

    /**
     * Bounds for normalizeAreaRadius. The goals search a square (2 × radius − 1) chunks wide, so
     * radius 1 covers 1×1 chunks and radius 3 covers 5×5.
     */
    private static final int MIN_AREA_RADIUS = 1;
    private static final int MAX_AREA_RADIUS = 3;

    public static final String DEFAULT_SKIN = "steve";

    private BuddyMode mode = BuddyMode.FOLLOW;
    /**
     * Starts empty, so a new buddy has every task disabled. getEnabledTasks returns this same set,
     * and readInto clears it through that getter.
     */
    private final Set<BuddyTask> enabledTasks = EnumSet.noneOf(BuddyTask.class);

    private int areaRadius = MIN_AREA_RADIUS;
    /**
     * Half-height of the search box in blocks, below and above the origin's y; the default 8 spans
     * 17 layers. No clamp is applied.
     */
    private int areaY = 8;

    private class_2338 homePos = null;
    private class_2338 taskOrigin = null;

    private String skinId = DEFAULT_SKIN;
    private boolean vanillaMode = false;
    private boolean forceChunkLoad = false;
    private UUID ownerUuid = null;

    public BuddyMode getMode() {
        return mode;
    }

    public void setMode(BuddyMode mode) {
        this.mode = mode;
    }

    public Set<BuddyTask> getEnabledTasks() {
        return enabledTasks;
    }

    public boolean isTaskEnabled(BuddyTask task) {
        return enabledTasks.contains(task);
    }

    public void setTaskEnabled(BuddyTask task, boolean enabled) {
        if (enabled) {
            enabledTasks.add(task);
        } else {
            enabledTasks.remove(task);
        }
    }

    public int getAreaRadius() {
        return areaRadius;
    }

    public void setAreaRadius(int areaRadius) {
        this.areaRadius = normalizeAreaRadius(areaRadius);
    }

    public int getAreaY() {
        return areaY;
    }

    public void setAreaY(int areaY) {
        this.areaY = areaY;
    }

    public class_2338 getHomePos() {
        return homePos;
    }

    public void setHomePos(class_2338 homePos) {
        this.homePos = homePos;
    }

    public class_2338 getTaskOrigin() {
        return taskOrigin;
    }

    public void setTaskOrigin(class_2338 taskOrigin) {
        this.taskOrigin = taskOrigin;
    }

    /**
     * A fixed task origin wins when one is set; otherwise the passed position is used, and the
     * goals pass the buddy's own position, so the area follows the buddy.
     */
    public class_2338 getEffectiveOrigin(class_2338 buddyPos) {
        return taskOrigin != null ? taskOrigin : buddyPos;
    }

    public String getSkinId() {
        return skinId;
    }

    public void setSkinId(String skinId) {
        this.skinId = skinId;
    }

    public boolean isVanillaMode() {
        return vanillaMode;
    }

    public void setVanillaMode(boolean vanillaMode) {
        this.vanillaMode = vanillaMode;
    }

    public boolean isForceChunkLoad() {
        return forceChunkLoad;
    }

    public void setForceChunkLoad(boolean forceChunkLoad) {
        this.forceChunkLoad = forceChunkLoad;
    }

    public UUID getOwnerUuid() {
        return ownerUuid;
    }

    public void setOwnerUuid(UUID ownerUuid) {
        this.ownerUuid = ownerUuid;
    }

    /**
     * Clamps into [1, 3]: 0 becomes 1, 5 becomes 3, 2 stays 2.
     */
    private static int normalizeAreaRadius(int areaRadius) {
        return Math.max(MIN_AREA_RADIUS, Math.min(areaRadius, MAX_AREA_RADIUS));
    }
}
