// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import com.mojang.authlib.GameProfile;

/** A player entry: id and name (PlayerConfigEntry). */
public record class_11560(java.util.UUID comp_4422, String name) {
    public class_11560(GameProfile profile) {
        this(profile.getId(), profile.getName());
    }
}
