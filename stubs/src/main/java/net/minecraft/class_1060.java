// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** The textures the client knows, by id (TextureManager); it keeps what is registered. */
public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    public void method_4616(class_2960 id, class_1044 texture) {
        class_1044 old = textures.put(id, texture);
        if (old != null && old != texture) {
            old.close();
        }
    }

    public class_1044 getTexture(class_2960 id) {
        return textures.get(id);
    }
}
