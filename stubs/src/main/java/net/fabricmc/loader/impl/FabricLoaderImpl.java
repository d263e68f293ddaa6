// Stand-in for the host (Fabric Loader): written from the mod's callers, not the real class.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads every fabric.mod.json on the classpath and creates the entrypoints it names. The game
 * loads the mods once per process: {@link #loadMods()} calls every "main" entrypoint, then every
 * "client" one, the first time it runs, and does nothing later.
 */
public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final Map<String, JsonObject> mods = new LinkedHashMap<>();
    private final Map<String, List<Object>> entrypoints = new HashMap<>();
    private boolean scanned;
    private boolean loaded;

    private FabricLoaderImpl() {
    }

    /** Loads the mods (once): main entrypoints, then client entrypoints. */
    public synchronized void loadMods() {
        if (loaded) {
            return;
        }
        loaded = true;
        for (ModInitializer main : getEntrypoints("main", ModInitializer.class)) {
            main.onInitialize();
        }
        for (ClientModInitializer client : getEntrypoints("client", ClientModInitializer.class)) {
            client.onInitializeClient();
        }
    }

    @Override
    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }

    @Override
    public Path getGameDir() {
        return Paths.get("").toAbsolutePath();
    }

    @Override
    public synchronized <T> List<T> getEntrypoints(String key, Class<T> type) {
        scan();
        List<Object> created = entrypoints.get(key);
        if (created == null) {
            created = new ArrayList<>();
            for (JsonObject mod : mods.values()) {
                JsonObject points = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
                if (!points.has(key)) continue;
                JsonArray list = points.getAsJsonArray(key);
                for (JsonElement element : list) {
                    // Only the value of an object entry is read, and the class is always built
                    // with its no-argument constructor; Fabric Loader also honours an entry's
                    // adapter and accepts Class::member references, which this stub fails to
                    // create.
                    String className = element.isJsonObject()
                            ? element.getAsJsonObject().get("value").getAsString()
                            : element.getAsString();
                    created.add(instantiate(className));
                }
            }
            entrypoints.put(key, created);
        }
        List<T> result = new ArrayList<>();
        for (Object o : created) {
            result.add(type.cast(o));
        }
        return Collections.unmodifiableList(result);
    }

    private static Object instantiate(String className) {
        try {
            return Class.forName(className, true, classLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }

    private static ClassLoader classLoader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : FabricLoaderImpl.class.getClassLoader();
    }

    private void scan() {
        if (scanned) {
            return;
        }
        scanned = true;
        try {
            Enumeration<URL> files = classLoader().getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                try (InputStream in = files.nextElement().openStream()) {
                    JsonObject mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    // A later fabric.mod.json whose id is already present is silently skipped
                    // here, whereas Fabric Loader reports duplicate mod ids as an error.
                    mods.putIfAbsent(mod.get("id").getAsString(), mod);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
