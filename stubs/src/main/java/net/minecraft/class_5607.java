// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** A model's parts together with its texture size (TexturedModelData). */
public class class_5607 {
    private final class_5609 data;

    private class_5607(class_5609 data) {
        this.data = data;
    }

    public static class_5607 method_32110(class_5609 data, int textureWidth, int textureHeight) {
        return new class_5607(data);
    }

    /** Builds the root part with one child per part. */
    public class_630 createModel() {
        class_630 root = new class_630("root");
        for (String name : data.getPartNames()) {
            root.addChild(new class_630(name));
        }
        return root;
    }
}
