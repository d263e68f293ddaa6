// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_11560;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** The players on the server and the operators: the first player to join is an operator. */
public class PlayerManager {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final Set<UUID> operators = new HashSet<>();

    PlayerManager(MinecraftServer server) {
        this.server = server;
    }

    /** The id of a player name: the same name always gives the same UUID. */
    public static UUID uuidFor(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** Joins a new player at the world's spawn; the first one to join becomes an operator. */
    public class_3222 join(String name) {
        if (getPlayer(name) != null) {
            throw new IllegalStateException(name + " has already joined");
        }
        GameProfile profile = new GameProfile(uuidFor(name), name);
        class_3218 world = server.getOverworld();
        class_3222 player = new class_3222(server, world, profile);
        class_243 spawn = world.getSpawnPos();
        player.method_5808(spawn.field_1352, spawn.field_1351, spawn.field_1350, 0.0f, 0.0f);
        if (players.isEmpty() && operators.isEmpty()) {
            operators.add(profile.getId());
        }
        players.add(player);
        server.method_73550().comp_4407().add(profile);
        world.method_8649(player);
        server.print(name + " joined the game");
        return player;
    }

    /** The player with this name (any case), or null. */
    public class_3222 getPlayer(String name) {
        for (class_3222 player : players) {
            if (player.method_7334().getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public boolean method_14569(class_11560 player) {
        return operators.contains(player.comp_4422());
    }
}
