/*
 * Each constant's name forms a saved key, so renaming one loses its setting.
 */
package com.telvazo.livebuddy.entity.data;

public enum BuddyTask {
    // 木を伐採する
    CHOP,
    // 鉱石を採掘する
    MINE,
    // 作物を収穫・植え付ける
    FARM,
    // 暗い場所へ松明を設置する
    TORCH,
    // 作業範囲をならす
    GRADE,
    // 敵対モブと戦う
    COMBAT
}
