/*
 * Draws the buddy storage container by cutting the vanilla 54-slot chest background into two
 * pieces. The first is a two-row top part; the second is the player inventory part taken from the
 * bottom of the texture. With the constants below, the top is 17 + 2 × 18 = 53 pixels and the
 * player part is 97 pixels. That makes a window 176 wide and 150 high.
 */
package com.telvazo.livebuddy.client.screen;

import com.telvazo.livebuddy.client.compat.LiveBuddyClientCompat;
import com.telvazo.livebuddy.screen.BuddyInventoryScreenHandler;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * Buddy storage screen: two rows of buddy storage, then the player's inventory and hotbar.
 */
public class BuddyInventoryScreen extends class_465<BuddyInventoryScreenHandler> {
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/gui/container/generic_54.png");
    private static final int ROWS = 2;
    private static final int TEXTURE_ROWS = 6;
    /**
     * 17-pixel header plus two 18-pixel rows, giving 53. Changing ROWS changes both the window
     * height and where the player part is drawn.
     */
    private static final int TOP_HEIGHT = 17 + ROWS * 18;
    /**
     * The player part begins in the texture below all six chest rows: 17 + 6 × 18 = 125.
     */
    private static final int TEXTURE_PLAYER_PART_V = 17 + TEXTURE_ROWS * 18;
    private static final int PLAYER_PART_HEIGHT = 97;

    public BuddyInventoryScreen(BuddyInventoryScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 176;
        this.field_2779 = TOP_HEIGHT + PLAYER_PART_HEIGHT;
        // Derived from the height, so it follows ROWS: 150 − 94 = 56.
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // The top part of the chest texture for two rows, then its player inventory part
        LiveBuddyClientCompat.drawGuiTexture(context, TEXTURE, this.field_2776, this.field_2800,
                0, 0, this.field_2792, TOP_HEIGHT, 256, 256);
        // Placed at the top plus 53, so the player part joins the two rows directly. The texture's
        // other four rows are skipped.
        LiveBuddyClientCompat.drawGuiTexture(context, TEXTURE, this.field_2776, this.field_2800 + TOP_HEIGHT,
                0, TEXTURE_PLAYER_PART_V, this.field_2792, PLAYER_PART_HEIGHT, 256, 256);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // method_2380 is called after super, so whatever it draws lands on top of the rest of the
        // screen.
        super.method_25394(context, mouseX, mouseY, delta);
        method_2380(context, mouseX, mouseY);
    }
}
