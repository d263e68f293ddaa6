// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** The server's world (ServerWorld). */
public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key);
        this.server = server;
    }

    /** Where players join and the console stands. */
    public class_243 getSpawnPos() {
        return new class_243(0.5, 64.0, 0.5);
    }

    // ---- forced chunks ----

    private final java.util.Set<class_1923> forcedChunks = new java.util.LinkedHashSet<>();

    /** Forces or releases a chunk, printing a line when that changes anything; true if it did. */
    public boolean method_17988(int x, int z, boolean forced) {
        class_1923 chunk = new class_1923(x, z);
        boolean changed = forced ? forcedChunks.add(chunk) : forcedChunks.remove(chunk);
        if (changed) {
            server.print("Chunk " + x + ", " + z + (forced ? " forced" : " released"));
        }
        return changed;
    }

    /** The chunks kept loaded, in the order they were forced. */
    public java.util.Set<class_1923> getForcedChunks() {
        return java.util.Collections.unmodifiableSet(forcedChunks);
    }
}
