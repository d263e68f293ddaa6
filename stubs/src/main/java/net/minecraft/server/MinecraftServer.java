// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;

/**
 * The server: one overworld, the players, the name cache and the commands. What it prints
 * (feedback, messages) is collected until {@link #takeOutput()} and also shown by the console.
 */
public class MinecraftServer {
    private final class_3218 overworld;
    private final PlayerManager playerManager;
    private final ApiServices apiServices = new ApiServices(new UserCache());
    private final class_2170 commandManager;
    private final List<String> output = new ArrayList<>();

    public MinecraftServer() {
        this.overworld = new class_3218(this, class_1937.OVERWORLD);
        this.playerManager = new PlayerManager(this);
        this.commandManager = new class_2170();
    }

    public class_3218 getOverworld() {
        return overworld;
    }

    public PlayerManager method_3760() {
        return playerManager;
    }

    public ApiServices method_73550() {
        return apiServices;
    }

    public class_2170 getCommandManager() {
        return commandManager;
    }

    /** The server console as a command source. */
    public class_2168 getCommandSource() {
        return class_2168.forConsole(this);
    }

    /** Runs a task on the server (there is one thread: now). */
    public void execute(Runnable task) {
        task.run();
    }

    /** Prints a line. */
    public synchronized void print(String line) {
        output.add(line);
    }

    /** The lines printed since the last call. */
    public synchronized List<String> takeOutput() {
        List<String> lines = new ArrayList<>(output);
        output.clear();
        return lines;
    }
}
