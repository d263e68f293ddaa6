/*
 * Client entry point that registers the mod's screens first and then its entity rendering, using
 * the two helpers in LiveBuddyClientRegistrations.
 */
package com.telvazo.livebuddy;

import com.telvazo.livebuddy.client.compat.LiveBuddyClientRegistrations;

import net.fabricmc.api.ClientModInitializer;

public class LiveBuddyClientMod implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        LiveBuddyClientRegistrations.registerScreens();
        LiveBuddyClientRegistrations.registerEntityRendering();
    }
}
