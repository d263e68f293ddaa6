// Stand-in for the host (Fabric Loader): written from the mod's callers, not the real class.
package net.fabricmc.loader.api;

import net.fabricmc.loader.impl.FabricLoaderImpl;

import java.nio.file.Path;
import java.util.List;

/** The loader: the mods' entrypoints and the game's folders. */
public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    /** The config folder: config/ under the working directory. */
    Path getConfigDir();

    /** The game folder: the working directory. */
    Path getGameDir();

    /** The entrypoints of every mod for a key ("main", "client"), created once, in mod order. */
    <T> List<T> getEntrypoints(String key, Class<T> type);
}
