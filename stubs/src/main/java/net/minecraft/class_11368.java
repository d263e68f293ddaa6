// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.Optional;

/** ReadView: saved key/value data being read. Reads of absent keys give the fallback or an empty optional. */
public interface class_11368 {
    int method_71424(String key, int fallback);

    String method_71428(String key, String fallback);

    boolean method_71433(String key, boolean fallback);

    /** The child view under the key; an empty one when absent. */
    class_11368 method_71434(String key);

    Optional<Integer> method_71439(String key);

    Optional<String> method_71441(String key);

    double getDouble(String key, double fallback);
}
