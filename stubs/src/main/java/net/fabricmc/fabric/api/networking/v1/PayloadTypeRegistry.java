// Stand-in for the host (Fabric API): written from the mod's callers, not the real class.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** The codec registered for each payload id, per direction. */
public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>("play, client to server");

    private final String name;
    private final Map<class_8710.class_9154<?>, class_9139<? super B, ?>> codecs = new HashMap<>();

    private PayloadTypeRegistry(String name) {
        this.name = name;
    }

    public static PayloadTypeRegistry<class_9129> playC2S() {
        return PLAY_C2S;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        codecs.put(id, codec);
    }

    @SuppressWarnings("unchecked")
    public <T extends class_8710> class_9139<? super B, T> get(class_8710.class_9154<T> id) {
        return (class_9139<? super B, T>) codecs.get(id);
    }

    public boolean contains(class_8710.class_9154<?> id) {
        return codecs.containsKey(id);
    }
}
