/*
 * Opens a buddy's settings screen in one of two ways: using the item directly on a
 * LiveBuddyEntity, or using it in the air to reach the nearest owned buddy within a box grown by 8
 * around the player. Both paths return field_5812 when they act and field_5811 otherwise. A player
 * who finds only other players' buddies nearby gets a not-your-buddy message instead.
 */
package com.telvazo.livebuddy.item;

import com.telvazo.livebuddy.entity.LiveBuddyEntity;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2561;

public class BuddyTabletItem extends class_1792 {

    public BuddyTabletItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7847(
            class_1799 stack,
            class_1657 player,
            class_1309 entity,
            class_1268 hand
    ) {
        // Acts only when the target is a LiveBuddyEntity and method_73183().method_8608() is
        // false; any other target falls through to field_5811.
        if (entity instanceof LiveBuddyEntity buddy && !player.method_73183().method_8608()) {
            buddy.openSettingsScreen(player);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        if (!world.method_8608()) {
            class_238 searchBox = player.method_5829().method_1014(8.0);
            // Keeps only buddies whose isOwnedBy accepts this player; the order returned by
            // method_8390 does not matter because the list is sorted next.
            List<LiveBuddyEntity> buddies = world.method_8390(LiveBuddyEntity.class, searchBox, buddy -> buddy.isOwnedBy(player));
            if (!buddies.isEmpty()) {
                // Open the nearest owned buddy
                buddies.sort(Comparator.comparingDouble(entity -> entity.method_5858(player)));
                buddies.get(0).openSettingsScreen(player);
                return class_1269.field_5812;
            }
            // Reached only when no owned buddy is near: a second, unfiltered query tells whether
            // other buddies are in range, so the player sees the message rather than nothing.
            if (!world.method_8390(LiveBuddyEntity.class, searchBox, entity -> true).isEmpty()) {
                player.method_7353(class_2561.method_43471("livebuddy.entity.not_your_buddy"), true);
                return class_1269.field_5812;
            }
        }
        return class_1269.field_5811;
    }
}
