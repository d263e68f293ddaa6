// Stand-in for the host (Fabric Loader): written from the mod's callers, not the real class.
package net.fabricmc.api;

/** The side a class is meant for. */
public enum EnvType {
    CLIENT,
    SERVER
}
