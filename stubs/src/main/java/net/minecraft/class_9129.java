// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import io.netty.buffer.ByteBuf;

/** Packet data with access to the registries (RegistryByteBuf); the stand-in needs nothing more than its parent. */
public class class_9129 extends class_2540 {
    public class_9129(ByteBuf buf) {
        super(buf);
    }
}
