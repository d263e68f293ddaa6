// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** WriteView: saved key/value data being written. */
public interface class_11372 {
    /** The child view under the key, made when absent. */
    class_11372 method_71461(String key);

    void method_71465(String key, int value);

    void method_71469(String key, String value);

    void method_71472(String key, boolean value);

    void method_71478(String key);

    void putDouble(String key, double value);
}
