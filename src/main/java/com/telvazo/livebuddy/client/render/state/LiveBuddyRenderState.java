/*
 * Render state that carries the buddy's skin id from the entity to the texture lookup in
 * LiveBuddyEntityRenderer.
 */
package com.telvazo.livebuddy.client.render.state;

import net.minecraft.class_10034;

public class LiveBuddyRenderState extends class_10034 {
    public String skinId = "steve";
}
