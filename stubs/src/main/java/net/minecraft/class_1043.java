// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.function.Supplier;

/** A texture made from an image in memory (NativeImageBackedTexture). */
public class class_1043 extends class_1044 {
    private final Supplier<String> nameSupplier;
    private final class_1011 image;

    public class_1043(Supplier<String> nameSupplier, class_1011 image) {
        this.nameSupplier = nameSupplier;
        this.image = image;
    }

    public String getName() {
        return nameSupplier.get();
    }

    @Override
    public String toString() {
        return "dynamic texture " + getName() + " (" + image.getWidth() + "x" + image.getHeight() + ")";
    }
}
