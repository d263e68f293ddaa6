/*
 * Backs the buddy tablet screen with a copy of the buddy's settings and slots onto its inventory.
 * The server constructor reads a LiveBuddyEntity and binds its real inventory. The client
 * constructor rebuilds the same values from a BuddyTabletData and binds a new empty class_1277
 * sized BuddyInventory.TOTAL_SLOTS. Both constructors go through addBuddySlots, so the two sides
 * register the same 27 slots in the same order. Shift-click is turned off, and method_7597 looks
 * the buddy up again by id on each check.
 */
package com.telvazo.livebuddy.screen;

import com.telvazo.livebuddy.entity.BuddyInventory;
import com.telvazo.livebuddy.entity.LiveBuddyEntity;
import com.telvazo.livebuddy.entity.data.BuddyData;
import com.telvazo.livebuddy.entity.data.BuddyMode;
import com.telvazo.livebuddy.entity.data.BuddyTask;
import com.telvazo.livebuddy.registry.ModScreenHandlers;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;

/**
 * Screen handler for the buddy tablet.
 *
 * <p>On the client, buddy state comes from {@link BuddyTabletData}; on the server it is
 * read from the buddy entity. Both are stored here as plain values for the screen.
 *
 * <p>Slot layout (27 total):
 * <pre>
 *   0–4   : x = 8/28/48/68/112,        y = 62
 *   5–8   : x = 146/164/182/200,       y = 62
 *   9–26  : x = 10+col*18, y = 132+row*18  (2 rows of 9)
 * </pre>
 */
public class BuddyTabletScreenHandler extends class_1703 {

    /**
     * 8.0 squares to 64.0, which method_7597 compares against the result of method_5858, so the
     * check needs no square root.
     */
    private static final double CAN_USE_DISTANCE = 8.0;
    private static final double CAN_USE_DISTANCE_SQUARED = CAN_USE_DISTANCE * CAN_USE_DISTANCE;

    // ── Live buddy state ─────────────────────────────────────────────────────
    private final int entityId;
    private final String buddyName;
    private final BuddyMode mode;
    private final Set<BuddyTask> enabledTasks;
    private final int areaRadius;
    private final int areaY;
    private final String skinId;
    private final boolean vanillaMode;
    private final boolean forceChunkLoad;
    private final long homePosLong;
    private final long taskOriginLong;

    // ── Client constructor ────────────────────────────────────────────────────

    public BuddyTabletScreenHandler(int syncId, class_1661 playerInventory, BuddyTabletData data) {
        super(ModScreenHandlers.BUDDY_TABLET, syncId);
        this.entityId = data.entityId();
        this.buddyName = data.name();
        // valueOf throws IllegalArgumentException if the string names no BuddyMode constant, so
        // the sender must send the enum constant's exact name.
        this.mode = BuddyMode.valueOf(data.mode());

        // Reconstruct task set from bitmask (one bit per BuddyTask ordinal)
        Set<BuddyTask> tasks = EnumSet.noneOf(BuddyTask.class);
        BuddyTask[] allTasks = BuddyTask.values();
        // Bit i maps to the BuddyTask at ordinal i. For example, a mask of 5 (binary 101) enables
        // ordinals 0 and 2. The loop stops at values().length, so extra set bits are ignored.
        for (int i = 0; i < allTasks.length; i++) {
            if ((data.taskBitmask() & (1 << i)) != 0) {
                tasks.add(allTasks[i]);
            }
        }
        this.enabledTasks = tasks;

        this.areaRadius = data.areaRadius();
        this.areaY = data.areaY();
        this.skinId = data.skinId();
        this.vanillaMode = data.vanillaMode();
        this.forceChunkLoad = data.forceChunkLoad();
        this.homePosLong = data.homePosLong();
        this.taskOriginLong = data.taskOriginLong();

        // Client-side: slots bound to a placeholder inventory
        addBuddySlots(new class_1277(BuddyInventory.TOTAL_SLOTS));
    }

    // ── Server constructor ────────────────────────────────────────────────────

    public BuddyTabletScreenHandler(int syncId, class_1661 playerInventory, LiveBuddyEntity buddy) {
        super(ModScreenHandlers.BUDDY_TABLET, syncId);
        this.entityId = buddy.method_5628();
        // A buddy without a custom name yields an empty string rather than null, so buddyName
        // stays non-null on the server as it does on the client.
        this.buddyName = buddy.method_5797() != null ? buddy.method_5797().getString() : "";
        BuddyData bd = buddy.getBuddyData();
        this.mode = bd.getMode();
        Set<BuddyTask> tasks = bd.getEnabledTasks();
        // EnumSet.copyOf throws on an empty collection that is not an EnumSet, so the empty case
        // builds a fresh set instead. Either way the handler holds its own set, and later changes
        // to BuddyData do not reach it.
        this.enabledTasks = tasks.isEmpty() ? EnumSet.noneOf(BuddyTask.class) : EnumSet.copyOf(tasks);
        this.areaRadius = bd.getAreaRadius();
        this.areaY = bd.getAreaY();
        this.skinId = bd.getSkinId();
        this.vanillaMode = bd.isVanillaMode();
        this.forceChunkLoad = bd.isForceChunkLoad();
        class_2338 hp = bd.getHomePos();
        // A missing position becomes NO_POS, so the same has/get accessors work for handlers built
        // on the server and on the client.
        this.homePosLong = hp != null ? hp.method_10063() : BuddyTabletData.NO_POS;
        class_2338 to = bd.getTaskOrigin();
        this.taskOriginLong = to != null ? to.method_10063() : BuddyTabletData.NO_POS;

        // Server-side: bind the real buddy inventory so items are live
        addBuddySlots(buddy.getBuddyInventory());
    }

    // ── Slot wiring ───────────────────────────────────────────────────────────

    private void addBuddySlots(class_1263 inv) {
        // Both constructors call this method, so slot order and indices stay identical on client
        // and server. Here slots 0–8 map directly to inventory indices 0–8.
        this.method_7621(new class_1735(inv, 0,  8,  62));
        this.method_7621(new class_1735(inv, 1,  28, 62));
        this.method_7621(new class_1735(inv, 2,  48, 62));
        this.method_7621(new class_1735(inv, 3,  68, 62));
        this.method_7621(new class_1735(inv, 4, 112, 62));

        this.method_7621(new class_1735(inv, 5, 146, 62));
        this.method_7621(new class_1735(inv, 6, 164, 62));
        this.method_7621(new class_1735(inv, 7, 182, 62));
        this.method_7621(new class_1735(inv, 8, 200, 62));

        // Storage (2×9)
        int idx = BuddyInventory.SLOT_STORAGE_START;
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 9; col++) {
                this.method_7621(new class_1735(inv, idx++, 10 + col * 18, 132 + row * 18));
            }
        }
    }

    // ── Shift-click (disabled) ────────────────────────────────────────────────

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        // Returning the empty stack reports that nothing moved, so shift-clicking any slot has no
        // effect.
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // The buddy is resolved by id in the player's world on every call. If the id finds no
        // entity, or an entity that is not a LiveBuddyEntity, access is denied.
        if (player.method_73183().method_8469(entityId) instanceof LiveBuddyEntity buddy) {
            return buddy.method_5805()
                    && player.method_5858(buddy) <= CAN_USE_DISTANCE_SQUARED
                    && buddy.isOwnedBy(player);
        }
        return false;
    }

    // ── Accessors for the screen ──────────────────────────────────────────────

    public int getEntityId() { return entityId; }
    public String getBuddyName() { return buddyName; }
    public BuddyMode getMode() { return mode; }
    /**
     * Returns the handler's own set rather than a copy, so a caller that changes it changes what
     * later calls report.
     */
    public Set<BuddyTask> getEnabledTasks() { return enabledTasks; }
    public int getAreaRadius() { return areaRadius; }
    public int getAreaY() { return areaY; }
    public String getSkinId() { return skinId; }
    public boolean isVanillaMode() { return vanillaMode; }
    public boolean isForceChunkLoad() { return forceChunkLoad; }

    public boolean hasHomePos() { return homePosLong != BuddyTabletData.NO_POS; }
    public class_2338 getHomePos() { return hasHomePos() ? class_2338.method_10092(homePosLong) : null; }
    public boolean hasTaskOrigin() { return taskOriginLong != BuddyTabletData.NO_POS; }
    public class_2338 getTaskOrigin() { return hasTaskOrigin() ? class_2338.method_10092(taskOriginLong) : null; }
}
