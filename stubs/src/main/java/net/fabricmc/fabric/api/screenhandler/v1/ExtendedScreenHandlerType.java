// Stand-in for the host (Fabric API): written from the mod's callers, not the real class.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** A screen handler type whose opening data is sent from server to client through a codec. */
public class ExtendedScreenHandlerType<T extends class_1703, D> extends class_3917<T> {
    private final ExtendedFactory<T, D> factory;
    private final class_9139<? super class_9129, D> codec;

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, class_9139<? super class_9129, D> codec) {
        this.factory = factory;
        this.codec = codec;
    }

    /** Writes the opening data as the server sends it. */
    public void writeOpeningData(class_9129 buf, Object data) {
        @SuppressWarnings("unchecked")
        D value = (D) data;
        codec.encode(buf, value);
    }

    @Override
    public T createClientHandler(int syncId, class_1661 playerInventory, class_9129 openingData) {
        return factory.create(syncId, playerInventory, codec.decode(openingData));
    }

    @FunctionalInterface
    public interface ExtendedFactory<T extends class_1703, D> {
        T create(int syncId, class_1661 inventory, D data);
    }
}
