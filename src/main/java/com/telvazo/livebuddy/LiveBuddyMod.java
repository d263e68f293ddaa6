/*
 * Common entry point: registers the mod's entities, items, screen handlers and networking in that
 * order, hooks the /lb command tree into command registration, and logs once when it finishes.
 * MOD_ID is the namespace the other classes share and also names the logger.
 */
package com.telvazo.livebuddy;

import com.telvazo.livebuddy.command.LbCommand;
import com.telvazo.livebuddy.registry.ModEntities;
import com.telvazo.livebuddy.registry.ModItems;
import com.telvazo.livebuddy.registry.ModNetworking;
import com.telvazo.livebuddy.registry.ModScreenHandlers;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LiveBuddyMod implements ModInitializer {
    public static final String MOD_ID = "livebuddy";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModEntities.register();
        ModItems.register();
        ModScreenHandlers.register();
        ModNetworking.register();

        // The callback runs whenever a command dispatcher is built; only the dispatcher is passed
        // on, so registry access and environment go unused.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                LbCommand.register(dispatcher));

        LOGGER.info("LiveBuddy initialized.");
    }
}
