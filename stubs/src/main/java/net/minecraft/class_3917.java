// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** A kind of screen handler, registered in the screen handler registry (ScreenHandlerType). */
public abstract class class_3917<T extends class_1703> {
    /** The client's handler for this type, built from the opening data the server sent. */
    public abstract T createClientHandler(int syncId, class_1661 playerInventory, class_9129 openingData);
}
