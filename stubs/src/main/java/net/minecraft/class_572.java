// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** A two-legged model: head, hat, body, two arms and two legs (BipedEntityModel). */
public class class_572<T extends class_10034> {
    public static final String[] PARTS = {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"};

    private final class_630 root;
    public final class_630 head;
    public final class_630 body;

    public class_572(class_630 root) {
        this.root = root;
        for (String part : PARTS) {
            root.getChild(part);
        }
        this.head = root.getChild("head");
        this.body = root.getChild("body");
    }

    public static class_5609 method_32011(class_5605 dilation, float pivotOffsetY) {
        class_5609 data = new class_5609(dilation);
        for (String part : PARTS) {
            data.addPart(part);
        }
        return data;
    }
}
