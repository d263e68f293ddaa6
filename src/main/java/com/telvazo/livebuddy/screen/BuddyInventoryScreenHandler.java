package com.telvazo.livebuddy.screen;

import com.telvazo.livebuddy.entity.BuddyInventory;
import com.telvazo.livebuddy.entity.LiveBuddyEntity;
import com.telvazo.livebuddy.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * Manages the 54-slot combined container for the buddy inventory screen.
 *
 * <p>Slot layout (indices):
 * <ul>
 *   <li>0–17: buddy storage slots (2 rows of 9, buddy inventory indices 9–26, displayed in upper half)</li>
 *   <li>18–44: player inventory slots (3 rows of 9, starting at Y=67)</li>
 *   <li>45–53: player hotbar slots (Y=125)</li>
 * </ul>
 *
 * <p>Shift-click rules:
 * <ul>
 *   <li>Slot 0–17 (buddy storage) → move to player inventory / hotbar (18–53)</li>
 *   <li>Slot 18–53 (player) → move to buddy storage (0–17)</li>
 * </ul>
 */
public class BuddyInventoryScreenHandler extends class_1703 {

    private static final double CAN_USE_DISTANCE = 8.0;
    private static final double CAN_USE_DISTANCE_SQUARED = CAN_USE_DISTANCE * CAN_USE_DISTANCE;

    private static final int BUDDY_STORAGE_SLOTS = 18;
    private static final int PLAYER_INV_START = 18;
    private static final int TOTAL_SLOTS = 54;

    private final class_1263 buddyInventory;
    private final LiveBuddyEntity buddyEntity;

    /** Client-side constructor. */
    public BuddyInventoryScreenHandler(int syncId, class_1661 playerInventory, BuddyEntityData data) {
        this(syncId, playerInventory, new class_1277(BuddyInventory.TOTAL_SLOTS), null);
    }

    /** Server-side constructor. */
    public BuddyInventoryScreenHandler(int syncId, class_1661 playerInventory, LiveBuddyEntity buddy) {
        this(syncId, playerInventory, buddy.getBuddyInventory(), buddy);
    }

    private BuddyInventoryScreenHandler(int syncId, class_1661 playerInventory,
                                         class_1263 buddyInv, LiveBuddyEntity buddyEntity) {
        super(ModScreenHandlers.BUDDY_INVENTORY, syncId);
        this.buddyInventory = buddyInv;
        this.buddyEntity = buddyEntity;

        method_17359(buddyInv, BuddyInventory.TOTAL_SLOTS);
        buddyInv.method_5435(playerInventory.field_7546);

        for (int row = 0; row < 2; ++row) {
            for (int col = 0; col < 9; ++col) {
                int index = BuddyInventory.SLOT_STORAGE_START + row * 9 + col;
                this.method_7621(new class_1735(buddyInv, index, 8 + col * 18, 18 + row * 18));
            }
        }
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.method_7621(new class_1735(playerInventory, 9 + col + row * 9, 8 + col * 18, 67 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 125));
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(slotIndex);

        if (slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            result = stack.method_7972();

            if (slotIndex < PLAYER_INV_START) {
                // Buddy storage → player inventory
                if (!this.method_7616(stack, PLAYER_INV_START, TOTAL_SLOTS, true)) {
                    return class_1799.field_8037;
                }
            } else {
                // Player inventory → buddy storage
                if (!this.method_7616(stack, 0, BUDDY_STORAGE_SLOTS, false)) {
                    return class_1799.field_8037;
                }
            }

            if (stack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }

        return result;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Valid while the buddy is alive, in the same world, in range and owned by the player
        return buddyEntity != null
                && buddyEntity.method_5805()
                && buddyEntity.method_73183() == player.method_73183()
                && player.method_5858(buddyEntity) <= CAN_USE_DISTANCE_SQUARED
                && buddyEntity.isOwnedBy(player);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        buddyInventory.method_5432(player);
    }
}
