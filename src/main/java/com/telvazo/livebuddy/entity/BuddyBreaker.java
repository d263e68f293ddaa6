/*
 * Breaks a block at a position for a buddy on the server and puts its drops into the buddy's
 * storage slots. Anything that does not fit is dropped back into the world at that position. In
 * vanilla mode the world's own break call is made with dropping on, and storage is skipped.
 */
package com.telvazo.livebuddy.entity;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * Server-side block breaking helper that stores the drops in the buddy's inventory.
 */
public final class BuddyBreaker {
	private BuddyBreaker() {
	}

	public static void breakAndStore(LiveBuddyEntity buddy, class_2338 pos) {
		class_1937 world = buddy.getBuddyWorld();
		if (!(world instanceof class_3218 serverWorld)) {
			// Client-side worlds do nothing, since computing drops needs the server world.
			return;
		}
		if (buddy.getBuddyData().isVanillaMode()) {
			world.method_8651(pos, true, buddy);
			return;
		}

		class_2680 state = world.method_8320(pos);
		if (state.method_26215()) {
			return;
		}
		class_2586 blockEntity = world.method_8321(pos);

		// Drops are computed with this fixed stack, not with the buddy's tool slot.
		class_1799 tool = class_1802.field_8403.method_7854();
		// Drops are computed before breaking, while the state and block entity still exist; the
		// break below passes false so it does not drop them a second time.
		List<class_1799> drops = class_2248.method_9609(state, serverWorld, pos, blockEntity, buddy, tool);
		// A failed break stores nothing, so no items are created.
		if (!world.method_8651(pos, false, buddy)) {
			return;
		}
		for (class_1799 drop : drops) {
			class_1799 remaining = buddy.getBuddyInventory().method_5491(drop);
			if (!remaining.method_7960()) {
				class_2248.method_9577(world, pos, remaining);
			}
		}
	}
}
