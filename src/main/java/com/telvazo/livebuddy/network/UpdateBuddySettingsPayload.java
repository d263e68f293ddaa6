/*
 * A client-to-server message carrying the settings a player chose for one buddy, identified by its
 * entity id. ModNetworking registers ID and CODEC and consumes the decoded record.
 */
package com.telvazo.livebuddy.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record UpdateBuddySettingsPayload(
        int entityId,
        String name,
        String mode,
        int taskBitmask,
        int areaRadius,
        int areaY,
        int flags,
        String skinId
) implements class_8710 {

    public static final class_8710.class_9154<UpdateBuddySettingsPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("livebuddy", "update_buddy_settings"));

    /**
     * Pairs each codec with its accessor in record order and rebuilds with the canonical
     * constructor, so the eight entries must follow the record's component order and types. Moving
     * or retyping a component without changing this list would misread every message.
     */
    public static final class_9139<class_2540, UpdateBuddySettingsPayload> CODEC =
            class_9139.method_65036(
                    class_9135.field_48550, UpdateBuddySettingsPayload::entityId,
                    class_9135.field_48554, UpdateBuddySettingsPayload::name,
                    class_9135.field_48554, UpdateBuddySettingsPayload::mode,
                    class_9135.field_48550, UpdateBuddySettingsPayload::taskBitmask,
                    class_9135.field_48550, UpdateBuddySettingsPayload::areaRadius,
                    class_9135.field_48550, UpdateBuddySettingsPayload::areaY,
                    class_9135.field_48550, UpdateBuddySettingsPayload::flags,
                    class_9135.field_48554, UpdateBuddySettingsPayload::skinId,
                    UpdateBuddySettingsPayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
