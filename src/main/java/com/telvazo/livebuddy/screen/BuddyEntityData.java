/*
 * Wraps one int entity id as a network payload: PACKET_ID names the payload type under the
 * livebuddy namespace, CODEC encodes the id through the record's accessor and rebuilds it with the
 * canonical constructor, and method_56479 reports PACKET_ID as this payload's type.
 */
package com.telvazo.livebuddy.screen;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Simple payload used when opening the buddy inventory screen; carries the buddy's entity id.
 */
public record BuddyEntityData(int entityId) implements class_8710 {

    public static final class_8710.class_9154<BuddyEntityData> PACKET_ID =
            new class_8710.class_9154<>(class_2960.method_60655("livebuddy", "buddy_entity_data"));
    public static final class_9139<class_9129, BuddyEntityData> CODEC =
            class_9139.method_56434(class_9135.field_48550, BuddyEntityData::entityId, BuddyEntityData::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return PACKET_ID;
    }
}
