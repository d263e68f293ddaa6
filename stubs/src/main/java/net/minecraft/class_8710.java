// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** A payload sent between client and server, known by its id (CustomPayload). */
public interface class_8710 {
    class_9154<? extends class_8710> method_56479();

    /** The id of a kind of payload (CustomPayload.Id). */
    record class_9154<T extends class_8710>(class_2960 id) {
    }
}
