/*
 * Defines the buddy mob, which owns a BuddyData record, a BuddyInventory that backs its equipment
 * slots, and the set of chunks it keeps forced. Goals registered in method_5959 do the work. On
 * the server tick it forces a 3×3 chunk area every 20 ticks and pulls nearby items into storage
 * every 5 ticks. The owner comes from LiveBuddyOwnerContext at spawn, and every screen opens only
 * for that owner. Buddy data and inventory are saved under their own keys after the parent state,
 * and the skin id is copied into tracked data for getSkinId.
 */
package com.telvazo.livebuddy.entity;

import com.telvazo.livebuddy.LiveBuddyMod;
import com.telvazo.livebuddy.entity.data.BuddyData;
import com.telvazo.livebuddy.entity.data.BuddyDataStorage;
import com.telvazo.livebuddy.entity.data.BuddyMode;
import com.telvazo.livebuddy.entity.data.BuddyTask;
import com.telvazo.livebuddy.entity.goal.ChopTreeGoal;
import com.telvazo.livebuddy.entity.goal.CombatGoal;
import com.telvazo.livebuddy.entity.goal.DepositToChestGoal;
import com.telvazo.livebuddy.entity.goal.FarmCropsGoal;
import com.telvazo.livebuddy.entity.goal.FollowPlayerGoal;
import com.telvazo.livebuddy.entity.goal.GradeTerrainGoal;
import com.telvazo.livebuddy.entity.goal.PlaceTorchGoal;
import com.telvazo.livebuddy.entity.goal.SleepGoal;
import com.telvazo.livebuddy.screen.BuddyEntityData;
import com.telvazo.livebuddy.screen.BuddyInventoryScreenHandler;
import com.telvazo.livebuddy.screen.BuddyTabletData;
import com.telvazo.livebuddy.screen.BuddyTabletScreenHandler;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1314;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1408;
import net.minecraft.class_1409;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_4255;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_7;

public class LiveBuddyEntity extends class_1314 {
	/**
	 * View child names for the data and the inventory; they must stay the same for saved buddies
	 * to be read back.
	 */
	private static final String KEY_BUDDY_DATA = "BuddyData";
	private static final String KEY_BUDDY_INVENTORY = "BuddyInventory";
	/**
	 * Tracked string that holds the skin id; method_5693 sets its default to "steve".
	 */
	private static final class_2940<String> SKIN_ID =
		class_2945.method_12791(LiveBuddyEntity.class, class_2943.field_13326);

	private final BuddyData buddyData = new BuddyData();
	private final BuddyInventory buddyInventory = new BuddyInventory();
	/**
	 * Chunks this entity has forced. Each update compares this set with the required one so only
	 * changes are sent, and removal releases all of them.
	 */
	private final Set<class_1923> forcedChunks = new HashSet<>();
	/**
	 * Previous tool-slot stack, passed as the old value to method_6116 when the tool slot changes;
	 * starts empty.
	 */
	private class_1799 lastToolStack = class_1799.field_8037;

	public LiveBuddyEntity(class_1299<? extends LiveBuddyEntity> entityType, class_1937 world) {
		super(entityType, world);
		this.method_5684(true);
		this.method_5971();
		this.method_5941(class_7.field_15, 0.0f);
		this.method_5941(class_7.field_23, 0.0f);
		this.method_5941(class_7.field_26446, 0.0f);
		// Every write to the tool slot, including main-hand writes through method_5673, calls
		// method_6116 with the previous and new stack. The new stack's method_7972 result then
		// becomes the next previous value.
		this.buddyInventory.setOnToolChanged(() -> {
			class_1799 newTool = buddyInventory.method_5438(BuddyInventory.SLOT_TOOL);
			this.method_6116(class_1304.field_6173, lastToolStack, newTool);
			lastToolStack = newTool.method_7972();
		});
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		builder.method_56912(SKIN_ID, "steve");
	}

	public String getSkinId() {
		return this.field_6011.method_12789(SKIN_ID);
	}

	public void setSkinId(String skinId) {
		// Updates both the saved data and the tracked value; getSkinId reads only the tracked one.
		this.buddyData.setSkinId(skinId);
		this.field_6011.method_12778(SKIN_ID, skinId);
	}

	@Override
	protected class_1408 method_5965(class_1937 world) {
		class_1409 nav = new class_1409(this, world);
		nav.method_6354(true);
		return nav;
	}

	public static class_5132.class_5133 createAttributes() {
		return class_1314.method_26828()
			.method_26868(class_5134.field_23716, 20.0)
			.method_26868(class_5134.field_23719, 0.3)
			.method_26868(class_5134.field_23721, 3.0)
			.method_26868(class_5134.field_23717, 32.0);
	}

	/**
	 * Lower numbers take precedence. The doors and deposit goals share priority 3, and chopping
	 * and grading share priority 6.
	 */
	@Override
	protected void method_5959() {
		// Priority 1: 水泳 (水中での溺死防止)
		this.field_6201.method_6277(1, new class_1347(this));
		// Priority 2: 就寝
		this.field_6201.method_6277(2, new SleepGoal(this));
		// Priority 3: ドアの通過
		this.field_6201.method_6277(3, new class_4255(this, true));
		// Priority 3: チェストへの格納
		this.field_6201.method_6277(3, new DepositToChestGoal(this));
		// Priority 4: 戦闘
		this.field_6201.method_6277(4, new CombatGoal(this, 1.1));
		// Priority 5: プレイヤー追従
		this.field_6201.method_6277(5, new FollowPlayerGoal(this, 1.0, 2.0F, 10.0F));
		// Priority 6: 伐採
		this.field_6201.method_6277(6, new ChopTreeGoal(this, 1.0));
		// Priority 6: 整地
		this.field_6201.method_6277(6, new GradeTerrainGoal(this, 1.0));
		// Priority 8: 収穫
		this.field_6201.method_6277(8, new FarmCropsGoal(this, 1.0));
		// Priority 9: たいまつ設置
		this.field_6201.method_6277(9, new PlaceTorchGoal(this, 1.0));
		// Priority 10: プレイヤーを見る
		this.field_6201.method_6277(10, new class_1361(this, class_1657.class, 8.0F));
		// Priority 11: ランダムに見回す
		this.field_6201.method_6277(11, new class_1376(this));
		// Priority 12: 動き回る
		this.field_6201.method_6277(12, new class_1394(this, 1.0));
	}

	@Override
	public class_1315 method_5943(
		class_5425 world,
		class_1266 difficulty,
		class_3730 spawnReason,
		class_1315 entityData
	) {
		// Non-null only when this spawn runs inside LiveBuddyOwnerContext.withPendingOwner on this
		// thread; otherwise the owner is not touched here.
		UUID pending = LiveBuddyOwnerContext.getPendingOwner();
		if (pending != null) {
			this.setOwnerUuid(pending);
		}
		return super.method_5943(world, difficulty, spawnReason, entityData);
	}

	@Override
	protected void method_5749(class_11368 view) {
		super.method_5749(view);
		readBuddyState(view);
	}

	@Override
	protected void method_5652(class_11372 view) {
		super.method_5652(view);
		writeBuddyState(view);
	}

	private void readBuddyState(class_11368 view) {
		// Tracked data is not restored from the save by itself, so the skin id is copied from the
		// freshly read BuddyData.
		BuddyDataStorage.readInto(this.buddyData, view.method_71434(KEY_BUDDY_DATA));
		this.field_6011.method_12778(SKIN_ID, this.buddyData.getSkinId());
		BuddyInventoryStorage.readInto(this.buddyInventory, view.method_71434(KEY_BUDDY_INVENTORY));
	}

	private void writeBuddyState(class_11372 view) {
		BuddyDataStorage.writeFrom(this.buddyData, view.method_71461(KEY_BUDDY_DATA));
		BuddyInventoryStorage.writeFrom(this.buddyInventory, view.method_71461(KEY_BUDDY_INVENTORY));
	}

	/**
	 * 装備スロットをバディ独自のインベントリスロットに委譲する。
	 */
	@Override
	public class_1799 method_6118(class_1304 slot) {
		// Only head, chest, legs, feet and main hand map to buddy slots; every other equipment
		// slot reports empty.
		return switch (slot) {
			case field_6169 -> this.buddyInventory.method_5438(BuddyInventory.SLOT_HEAD);
			case field_6174 -> this.buddyInventory.method_5438(BuddyInventory.SLOT_CHEST);
			case field_6172 -> this.buddyInventory.method_5438(BuddyInventory.SLOT_LEGS);
			case field_6166 -> this.buddyInventory.method_5438(BuddyInventory.SLOT_FEET);
			case field_6173 -> this.buddyInventory.method_5438(BuddyInventory.SLOT_TOOL);
			default -> class_1799.field_8037;
		};
	}

	@Override
	public void method_5673(class_1304 slot, class_1799 stack) {
		// Writes to unmapped slots are ignored. A main-hand write goes through method_5447, so it
		// triggers the tool callback.
		switch (slot) {
			case field_6169 -> this.buddyInventory.method_5447(BuddyInventory.SLOT_HEAD, stack);
			case field_6174 -> this.buddyInventory.method_5447(BuddyInventory.SLOT_CHEST, stack);
			case field_6172 -> this.buddyInventory.method_5447(BuddyInventory.SLOT_LEGS, stack);
			case field_6166 -> this.buddyInventory.method_5447(BuddyInventory.SLOT_FEET, stack);
			case field_6173 -> this.buddyInventory.method_5447(BuddyInventory.SLOT_TOOL, stack);
			default -> {
			}
		}
	}

	@Override
	public class_1269 method_5992(class_1657 player, class_1268 hand) {
		// Only the server handles the interaction, and only for server players; every path returns
		// field_5812.
		if (!this.getBuddyWorld().method_8608() && player instanceof class_3222 serverPlayer) {
			if (!isOwnedBy(player)) {
				player.method_7353(class_2561.method_43471("livebuddy.entity.not_your_buddy"), true);
				return class_1269.field_5812;
			}
			// When method_5715 is true the inventory screen opens; otherwise the settings screen
			// opens.
			if (player.method_5715()) {
				openInventoryScreen(serverPlayer);
			} else {
				openSettingsScreen(serverPlayer);
			}
		}
		return class_1269.field_5812;
	}

	public void openInventoryScreen(class_3222 player) {
		// Repeats the owner check because this public method can be reached without going through
		// method_5992.
		if (!isOwnedBy(player)) {
			player.method_7353(class_2561.method_43471("livebuddy.entity.not_your_buddy"), true);
			return;
		}
		// The opening data carries only this entity's id.
		BuddyEntityData data = new BuddyEntityData(this.method_5628());
		player.method_17355(new ExtendedScreenHandlerFactory<BuddyEntityData>() {
			@Override
			public BuddyEntityData getScreenOpeningData(class_3222 p) {
				return data;
			}

			// Uses the custom name when one is set, or else the translated default title.
			public class_2561 method_5476() {
				return LiveBuddyEntity.this.method_5797() != null
					? LiveBuddyEntity.this.method_5797()
					: class_2561.method_43471("gui.livebuddy.buddy_inventory.title");
			}

			public class_1703 createMenu(int syncId, class_1661 inv, class_1657 p) {
				return new BuddyInventoryScreenHandler(syncId, inv, LiveBuddyEntity.this);
			}
		});
	}

	public void openSettingsScreen(class_1657 player) {
		// Players other than server players are ignored with no message.
		if (!(player instanceof class_3222 serverPlayer)) return;
		if (!isOwnedBy(player)) {
			player.method_7353(class_2561.method_43471("livebuddy.entity.not_your_buddy"), true);
			return;
		}
		String name = this.method_5797() != null ? this.method_5797().getString() : "";
		// Bit i is set when the i-th BuddyTask constant is enabled. For example, with the first
		// and third enabled the mask is 0b101 = 5. Reordering the constants changes what each bit
		// means.
		int bitmask = 0;
		BuddyTask[] tasks = BuddyTask.values();
		for (int i = 0; i < tasks.length; i++) {
			if (buddyData.isTaskEnabled(tasks[i])) bitmask |= (1 << i);
		}
		// A home or task origin that is not set is sent as BuddyTabletData.NO_POS instead of a
		// packed position.
		class_2338 hp = buddyData.getHomePos();
		class_2338 to = buddyData.getTaskOrigin();
		BuddyTabletData data = new BuddyTabletData(
			this.method_5628(),
			name,
			buddyData.getMode().name(),
			bitmask,
			buddyData.getAreaRadius(),
			buddyData.getAreaY(),
			buddyData.getSkinId(),
			buddyData.isVanillaMode(),
			hp != null ? hp.method_10063() : BuddyTabletData.NO_POS,
			to != null ? to.method_10063() : BuddyTabletData.NO_POS,
			buddyData.isForceChunkLoad()
		);
		serverPlayer.method_17355(new ExtendedScreenHandlerFactory<BuddyTabletData>() {
			@Override
			public BuddyTabletData getScreenOpeningData(class_3222 player) {
				return data;
			}

			public class_2561 method_5476() {
				return class_2561.method_43471("gui.livebuddy.buddy_tablet.title");
			}

			public class_1703 createMenu(int syncId, class_1661 inv, class_1657 p) {
				return new BuddyTabletScreenHandler(syncId, inv, LiveBuddyEntity.this);
			}
		});
	}

	public BuddyData getBuddyData() {
		return buddyData;
	}

	public BuddyMode getMode() {
		return this.buddyData.getMode();
	}

	public BuddyInventory getBuddyInventory() {
		return this.buddyInventory;
	}

	public class_1937 getBuddyWorld() {
		return this.method_73183();
	}

	public boolean hasOwner() {
		return this.getOwnerUuid() != null;
	}

	public UUID getOwnerUuid() {
		return this.buddyData.getOwnerUuid();
	}

	public void setOwnerUuid(UUID ownerUuid) {
		this.buddyData.setOwnerUuid(ownerUuid);
	}

	/**
	 * False for every player when no owner is set, so an unowned buddy opens no screen for anyone.
	 */
	public boolean isOwnedBy(class_1657 player) {
		UUID ownerUuid = this.getOwnerUuid();
		return ownerUuid != null && ownerUuid.equals(player.method_5667());
	}

	@Override
	public void method_5773() {
		super.method_5773();
		if (!this.getBuddyWorld().method_8608()) {
			// field_6012 modulo 20 runs the chunk update once every 20 ticks.
			if (this.field_6012 % 20 == 0) {
				this.updateForcedChunks();
			}
			// 周囲のアイテムを収集 (5ブロック、5ティックに1回)
			if (this.field_6012 % 5 == 0) {
				this.collectNearbyItems();
			}
		}
	}

	private void collectNearbyItems() {
		// Buddies in STANDBY mode pick up nothing.
		if (buddyData.getMode() == BuddyMode.STANDBY) {
			return;
		}
		class_1937 world = this.getBuddyWorld();
		// The search box is the entity's own bounds grown by 5 in every direction.
		class_238 box = this.method_5829().method_1014(5.0);
		world.method_8390(class_1542.class, box, item -> item.method_5805() && !item.method_6977())
			.forEach(item -> {
				// Only storage slots 9–26 receive items. If everything fits, the item entity is
				// discarded; otherwise it keeps the leftover. For example, 40 items with room for
				// 30 leave an entity holding 10.
				class_1799 remaining = this.buddyInventory.method_5491(item.method_6983());
				if (remaining.method_7960()) {
					item.method_31472();
				} else {
					item.method_6979(remaining);
				}
			});
	}

	@Override
	public void method_36209() {
		LiveBuddyMod.LOGGER.info("LiveBuddyEntity removed: id={} pos={}", this.method_5628(),
			this.method_24515().method_23854());
		// Forced chunks are released before the parent removal runs, so none stay forced once the
		// buddy is gone.
		this.clearForcedChunks();
		super.method_36209();
	}

	private void updateForcedChunks() {
		if (!(this.getBuddyWorld() instanceof class_3218 serverWorld)) return;
		// Leaving AUTO, or turning forcing off, releases every forced chunk at the next 20-tick
		// check.
		if (buddyData.getMode() != BuddyMode.AUTO || !buddyData.isForceChunkLoad()) {
			this.clearForcedChunks(serverWorld);
			return;
		}

		// The required set is always the nine chunks in a 3×3 block around the current chunk.
		class_1923 center = this.method_31476();
		Set<class_1923> requiredChunks = new HashSet<>();
		for (int dx = -1; dx <= 1; dx++) {
			for (int dz = -1; dz <= 1; dz++) {
				requiredChunks.add(new class_1923(center.field_9181 + dx, center.field_9180 + dz));
			}
		}

		// Only chunks that are no longer needed are unforced, and only new ones are forced. Moving
		// from chunk (0,0) to (1,0) unforces the x=-1 column and forces the x=2 column, three
		// chunks each.
		Set<class_1923> chunksToUnforce = new HashSet<>(forcedChunks);
		chunksToUnforce.removeAll(requiredChunks);
		for (class_1923 pos : chunksToUnforce) {
			serverWorld.method_17988(pos.field_9181, pos.field_9180, false);
		}

		Set<class_1923> chunksToForce = new HashSet<>(requiredChunks);
		chunksToForce.removeAll(forcedChunks);
		for (class_1923 pos : chunksToForce) {
			serverWorld.method_17988(pos.field_9181, pos.field_9180, true);
		}

		// The record becomes the required set only after both changes have been sent.
		forcedChunks.clear();
		forcedChunks.addAll(requiredChunks);
	}

	private void clearForcedChunks() {
		// Outside a server world nothing can be unforced, so only the record is emptied.
		if (this.getBuddyWorld() instanceof class_3218 serverWorld) {
			this.clearForcedChunks(serverWorld);
		} else {
			forcedChunks.clear();
		}
	}

	private void clearForcedChunks(class_3218 serverWorld) {
		for (class_1923 pos : forcedChunks) {
			serverWorld.method_17988(pos.field_9181, pos.field_9180, false);
		}
		forcedChunks.clear();
	}
}
