/*
 * Model for the buddy, typed on LiveBuddyRenderState, that passes the baked root part straight to
 * class_572.
 */
package com.telvazo.livebuddy.client.model;

import com.telvazo.livebuddy.client.render.state.LiveBuddyRenderState;

import net.minecraft.class_572;
import net.minecraft.class_630;

public class LiveBuddyEntityModel extends class_572<LiveBuddyRenderState> {
    public LiveBuddyEntityModel(class_630 root) {
        super(root);
    }
}
