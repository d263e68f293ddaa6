// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/**
 * Who runs a command (ServerCommandSource): a player, or the server console (no entity). Its
 * position and world are taken when it is made.
 */
public class class_2168 {
    private final MinecraftServer server;
    private final class_1297 entity;
    private final class_3218 world;
    private final class_243 position;
    private final String name;

    private class_2168(MinecraftServer server, class_1297 entity, class_3218 world, class_243 position, String name) {
        this.server = server;
        this.entity = entity;
        this.world = world;
        this.position = position;
        this.name = name;
    }

    public static class_2168 forEntity(class_3222 player) {
        return new class_2168(player.getServer(), player, player.method_51469(), player.getPos(),
                player.method_7334().getName());
    }

    public static class_2168 forConsole(MinecraftServer server) {
        class_3218 world = server.getOverworld();
        return new class_2168(server, null, world, world.getSpawnPos(), "Server");
    }

    public MinecraftServer method_9211() {
        return server;
    }

    /** The entity running the command, or null for the console. */
    public class_1297 method_9228() {
        return entity;
    }

    /** The player running the command, or null. */
    public class_3222 method_44023() {
        return entity instanceof class_3222 player ? player : null;
    }

    public class_3218 method_9225() {
        return world;
    }

    public class_243 method_9222() {
        return position;
    }

    public String method_9214() {
        return name;
    }

    /** Prints the command's feedback. */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        server.print(feedback.get().getString());
    }

    /** Prints an error. */
    public void sendError(class_2561 message) {
        server.print(message.getString());
    }

    @Override
    public String toString() {
        return name;
    }
}
