// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft.server;

/** The server's services; only the name cache is kept here. */
public record ApiServices(UserCache comp_4407) {
}
