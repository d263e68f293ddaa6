/*
 * Registers the settings payload for client-to-server play and applies each received update to a
 * buddy inside context.server().execute. A message passes these checks in order: the entity exists
 * in the sender's world, it is a LiveBuddyEntity, it lies within 16, it has an owner, the sender
 * owns it, and the mode is a known BuddyMode. The first failure logs a warning and drops the whole
 * update. Only after every check passes are the name, mode, tasks, area, origin, home, flags and
 * skin written, followed by an info log of the stored result.
 */
package com.telvazo.livebuddy.registry;

import com.telvazo.livebuddy.LiveBuddyMod;
import com.telvazo.livebuddy.entity.LiveBuddyEntity;
import com.telvazo.livebuddy.entity.data.BuddyMode;
import com.telvazo.livebuddy.entity.data.BuddyTask;
import com.telvazo.livebuddy.network.UpdateBuddySettingsPayload;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2561;

public class ModNetworking {

    private static final double SETTINGS_UPDATE_MAX_DISTANCE = 16.0;
    /**
     * Squared so it can be compared with method_5858 without a root: a squared value of 289
     * exceeds 256 and is rejected, while exactly 256 passes.
     */
    private static final double SETTINGS_UPDATE_MAX_DISTANCE_SQUARED = SETTINGS_UPDATE_MAX_DISTANCE * SETTINGS_UPDATE_MAX_DISTANCE;

    public static void register() {
        PayloadTypeRegistry.playC2S().register(
                UpdateBuddySettingsPayload.ID,
                UpdateBuddySettingsPayload.CODEC
        );

        ServerPlayNetworking.registerGlobalReceiver(
                UpdateBuddySettingsPayload.ID,
                (payload, context) -> context.server().execute(() -> {
                    LiveBuddyMod.LOGGER.info(
                            "Received UpdateBuddySettingsPayload: entityId={}, mode={}, taskBitmask={}, flags={}",
                            payload.entityId(), payload.mode(), payload.taskBitmask(), payload.flags()
                    );
                    // Searches only the sender's own world, so an id from another world is treated
                    // like a missing entity and rejected below.
                    class_1297 entity = context.player().method_51469().method_8469(payload.entityId());
                    if (!(entity instanceof LiveBuddyEntity buddy)) {
                        LiveBuddyMod.LOGGER.warn(
                                "Rejected UpdateBuddySettingsPayload: player={} entityId={} is missing from player world or is not a LiveBuddyEntity",
                                context.player().method_5477().getString(), payload.entityId()
                        );
                        return;
                    }
                    if (context.player().method_5858(buddy) > SETTINGS_UPDATE_MAX_DISTANCE_SQUARED) {
                        LiveBuddyMod.LOGGER.warn(
                                "Rejected UpdateBuddySettingsPayload: player={} entityId={} is too far away",
                                context.player().method_5477().getString(), payload.entityId()
                        );
                        return;
                    }
                    // Unowned buddies must be assigned by an admin command before they can be configured.
                    if (!buddy.hasOwner()) {
                        LiveBuddyMod.LOGGER.warn(
                                "Rejected UpdateBuddySettingsPayload: player={} entityId={} is unowned and must be assigned by admin command",
                                context.player().method_5477().getString(), payload.entityId()
                        );
                        context.player().method_7353(
                                class_2561.method_43471("livebuddy.entity.not_your_buddy"), true
                        );
                        return;
                    }
                    // Reject settings updates for buddies owned by another player.
                    if (!buddy.isOwnedBy(context.player())) {
                        LiveBuddyMod.LOGGER.warn(
                                "Rejected UpdateBuddySettingsPayload: player={} entityId={} is owned by another player",
                                context.player().method_5477().getString(), payload.entityId()
                        );
                        context.player().method_7353(
                                class_2561.method_43471("livebuddy.entity.not_your_buddy"), true
                        );
                        return;
                    }

                    BuddyMode mode;
                    try {
                        // valueOf needs the exact constant name, case included; anything else
                        // throws, and since nothing has been written yet, the buddy stays
                        // unchanged.
                        mode = BuddyMode.valueOf(payload.mode());
                    } catch (IllegalArgumentException e) {
                        LiveBuddyMod.LOGGER.warn(
                                "Rejected UpdateBuddySettingsPayload: player={} entityId={} has unknown mode {}",
                                context.player().method_5477().getString(), payload.entityId(), payload.mode()
                        );
                        return;
                    }

                    // A blank name keeps the current name, so a client can send an empty string to
                    // leave it alone.
                    if (!payload.name().isBlank()) {
                        buddy.method_5665(class_2561.method_43470(payload.name()));
                        buddy.method_5880(true);
                    }

                    buddy.getBuddyData().setMode(mode);

                    BuddyTask[] allTasks = BuddyTask.values();
                    // Bit i of taskBitmask maps to the i-th BuddyTask in declaration order, so
                    // reordering the enum changes what a mask means. For example, a mask of 5 sets
                    // bits 0 and 2 and enables the first and third tasks. MINE is forced off
                    // whatever its bit says, and bits past the enum's length are ignored.
                    for (int i = 0; i < allTasks.length; i++) {
                        boolean enabled = (payload.taskBitmask() & (1 << i)) != 0;
                        buddy.getBuddyData().setTaskEnabled(allTasks[i],
                                allTasks[i] != BuddyTask.MINE && enabled);
                    }

                    buddy.getBuddyData().setAreaRadius(payload.areaRadius());
                    buddy.getBuddyData().setAreaY(payload.areaY());
                    // The task origin becomes the sender's method_24515 position on every update,
                    // not just when the area values change.
                    buddy.getBuddyData().setTaskOrigin(context.player().method_24515());

                    // Flag bit 1 moves home to the sender's position and leaves it untouched when
                    // clear. Bits 2 and 4 are rewritten on every update. For example, flags 5 sets
                    // home and chunk loading but turns vanilla mode off.
                    if ((payload.flags() & 1) != 0) {
                        buddy.getBuddyData().setHomePos(context.player().method_24515());
                    }

                    buddy.getBuddyData().setVanillaMode((payload.flags() & 2) != 0);
                    buddy.getBuddyData().setForceChunkLoad((payload.flags() & 4) != 0);
                    buddy.setSkinId(payload.skinId());

                    // Log summary
                    class_2338 origin = buddy.getBuddyData().getEffectiveOrigin(buddy.method_24515());
                    // Reads the tasks back from the data after the writes, so the comma-separated
                    // list shows what was stored, with MINE always absent.
                    StringBuilder tasksStr = new StringBuilder();
                    for (BuddyTask t : BuddyTask.values()) {
                        if (buddy.getBuddyData().isTaskEnabled(t)) {
                            if (!tasksStr.isEmpty()) tasksStr.append(", ");
                            tasksStr.append(t.name());
                        }
                    }
                    // Falls back to the text Buddy when method_5797 returns null.
                    LiveBuddyMod.LOGGER.info(
                        "[LiveBuddy] {} applied: mode={}, tasks=[{}], origin=({},{},{}), radius={}, depthY={}, buddyPos=({},{},{})",
                        buddy.method_5797() != null ? buddy.method_5797().getString() : "Buddy",
                        buddy.getBuddyData().getMode(),
                        tasksStr,
                        origin.method_10263(), origin.method_10264(), origin.method_10260(),
                        buddy.getBuddyData().getAreaRadius(),
                        buddy.getBuddyData().getAreaY(),
                        buddy.method_31477(), buddy.method_31478(), buddy.method_31479()
                    );
                })
        );
    }
}
