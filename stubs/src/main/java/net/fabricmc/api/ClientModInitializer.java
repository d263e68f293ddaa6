// Stand-in for the host (Fabric Loader): written from the mod's callers, not the real class.
package net.fabricmc.api;

/** A mod's "client" entrypoint. */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
