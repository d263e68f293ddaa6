// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/**
 * The client (MinecraftClient): its texture manager, and the player it plays as. The example console
 * runs client and server in one process; the client plays as the console's current player.
 */
public class class_310 {
    /** The size of the client's window in GUI pixels. */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;

    private static class_310 instance = new class_310();

    private final class_1060 textureManager = new class_1060();
    private class_3222 player;

    public static class_310 method_1551() {
        return instance;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_3222 getPlayer() {
        return player;
    }

    public void setPlayer(class_3222 player) {
        this.player = player;
    }
}
