/*
 * Moves a buddy inventory's backing list to and from a read view and a write view. Both directions
 * act on the list returned by method_54454.
 */
package com.telvazo.livebuddy.entity;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1262;

/** Reads and writes buddy inventories through view storage. */
public final class BuddyInventoryStorage {
	private BuddyInventoryStorage() {
	}

	public static void readInto(BuddyInventory inventory, class_11368 view) {
		class_1262.method_5429(view, inventory.method_54454());
	}

	public static void writeFrom(BuddyInventory inventory, class_11372 view) {
		class_1262.method_5426(view, inventory.method_54454());
	}
}
