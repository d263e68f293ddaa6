// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_11560;

/** The names of the players who have joined (the server's name-to-id cache). */
public class UserCache {
    private final Map<String, class_11560> byName = new LinkedHashMap<>();

    public void add(GameProfile profile) {
        byName.put(profile.getName().toLowerCase(Locale.ROOT), new class_11560(profile));
    }

    /** The player who joined with this name (any case). */
    public Optional<class_11560> method_14515(String name) {
        return Optional.ofNullable(byName.get(name.toLowerCase(Locale.ROOT)));
    }
}
