/*
 * Creating a Console loads the mod, and the test then looks up by id what was registered. This
 * covers the live_buddy entry with its renderer, three model layers and the name LiveBuddy; the
 * buddy_tablet and live_buddy_spawn_egg entries, with the egg in the listed group; buddy_tablet
 * and buddy_inventory entries that each have a provider; and update_buddy_settings as a
 * client-to-server payload.
 */
package com.telvazo.livebuddy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_5601;
import net.minecraft.class_5619;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.server.Console;

import org.junit.jupiter.api.Test;

/** Starting the console loads the mod through fabric.mod.json: main, then client entrypoint. */
class StartTest {
    /**
     * Every lookup uses the livebuddy namespace, so each registration must use it too.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655("livebuddy", path);
    }

    @Test
    void startRegistersEverything() {
        // Creating the console is what loads the mod, so it has to come before any of the lookups.
        Console c = new Console();
        class_1299<?> buddy = class_7923.field_41177.get(id("live_buddy"));
        assertNotNull(buddy);
        assertNotNull(class_7923.field_41178.get(id("buddy_tablet")));
        class_1792 egg = class_7923.field_41178.get(id("live_buddy_spawn_egg"));
        assertTrue(class_7706.get(class_7706.field_40205).getItems().contains(egg));
        // The same path buddy_tablet names both the item above and this entry in a second
        // registry.
        class_3917<?> tablet = class_7923.field_41187.get(id("buddy_tablet"));
        class_3917<?> inventory = class_7923.field_41187.get(id("buddy_inventory"));
        assertTrue(PayloadTypeRegistry.playC2S().contains(new class_8710.class_9154<>(id("update_buddy_settings"))));

        assertTrue(class_3929.hasProvider(tablet) && class_3929.hasProvider(inventory));
        for (String layer : new String[] {"main", "inner_armor", "outer_armor"}) {
            assertTrue(EntityModelLayerRegistry.isRegistered(new class_5601(id("live_buddy"), layer)), layer);
        }
        assertTrue(class_5619.hasRenderer(buddy));
        assertEquals("LiveBuddy", buddy.getName().getString());
    }
}
