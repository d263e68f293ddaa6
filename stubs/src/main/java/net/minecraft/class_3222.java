// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

/** A player on the server (ServerPlayerEntity); its messages are printed by the server. */
public class class_3222 extends class_1657 {
    private final MinecraftServer server;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public class_3218 method_51469() {
        return (class_3218) method_73183();
    }

    /** A command source for this player, at its current position. */
    public class_2168 getCommandSource() {
        return class_2168.forEntity(this);
    }

    /** Each tick the open screen is kept in step, and closed once its handler's canUse fails. */
    @Override
    public void method_5773() {
        super.method_5773();
        ScreenSession.tick(this);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        server.print("[" + method_7334().getName() + (overlay ? " action bar" : "") + "] " + message.getString());
    }
}
