/*
 * A 27-slot inventory with a layout fixed by the constants: four armour slots, a tool slot, spares
 * 5–8 and storage 9–26. method_5491 fills only the storage range. Every write to the tool slot
 * runs an optional callback so an owner can mirror it.
 */
package com.telvazo.livebuddy.entity;

import net.minecraft.class_1277;
import net.minecraft.class_1799;

/**
 * バディ用インベントリ。
 * スロット: 0=頭, 1=胴, 2=脚, 3=靴, 4=ツール, 5-8=スペア、9-26=ストレージ。
 */
public class BuddyInventory extends class_1277 {
	public static final int SLOT_HEAD = 0;
	public static final int SLOT_CHEST = 1;
	public static final int SLOT_LEGS = 2;
	public static final int SLOT_FEET = 3;
	public static final int SLOT_TOOL = 4;
	public static final int SLOT_SPARE_START = 5;
	public static final int SLOT_SPARE_END = 8;
	public static final int SLOT_STORAGE_START = 9;
	public static final int SLOT_STORAGE_END = 26;
	public static final int TOTAL_SLOTS = 27;

	/**
	 * Null until setOnToolChanged is called; after that it runs on each method_5447 write to
	 * SLOT_TOOL.
	 */
	private Runnable onToolChanged;

	public BuddyInventory() {
		super(TOTAL_SLOTS);
	}

	/** ツールスロット変更時のコールバック (メインハンドへの同期用). */
	public void setOnToolChanged(Runnable callback) {
		this.onToolChanged = callback;
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		super.method_5447(slot, stack);
		if (slot == SLOT_TOOL && onToolChanged != null) {
			onToolChanged.run();
		}
	}

	/** ストレージスロットにアイテムを追加する。完全に収まらなかった残りを返す。 */
	public class_1799 method_5491(class_1799 stack) {
		class_1799 remaining = stack.method_7972();
		// Scans storage slots 9 to 26 once, in order, and stops early when nothing is left. Empty
		// slots take up to the max stack size, and matching stacks are topped up to their max.
		// Example: 100 items that stack to 64, with slot 9 empty and slot 10 holding 50, put 64 in
		// 9, then 14 in 10, and the remaining 22 go on to later slots.
		for (int i = SLOT_STORAGE_START; i <= SLOT_STORAGE_END && !remaining.method_7960(); i++) {
			class_1799 existing = method_5438(i);
			if (existing.method_7960()) {
				int transfer = Math.min(remaining.method_7947(), remaining.method_7914());
				method_5447(i, remaining.method_46651(transfer));
				remaining.method_7934(transfer);
			} else if (class_1799.method_31577(existing, remaining)) {
				int space = existing.method_7914() - existing.method_7947();
				int transfer = Math.min(space, remaining.method_7947());
				existing.method_7933(transfer);
				remaining.method_7934(transfer);
			}
		}
		return remaining;
	}
}
