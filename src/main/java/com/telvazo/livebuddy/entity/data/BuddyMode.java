/*
 * Saved by name in BuddyDataStorage; CHOP runs only in AUTO, COMBAT in AUTO or FOLLOW.
 */
package com.telvazo.livebuddy.entity.data;

public enum BuddyMode {
    // 持ち主を追従する
    FOLLOW,
    // 指定位置で待機する
    STANDBY,
    // 自律タスクを自動実行する
    AUTO
}
