// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** A built model part and its named children (ModelPart). */
public class class_630 {
    private final String name;
    private final Map<String, class_630> children = new LinkedHashMap<>();

    public class_630(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    void addChild(class_630 child) {
        children.put(child.name, child);
    }

    public class_630 getChild(String name) {
        class_630 child = children.get(name);
        if (child == null) {
            throw new IllegalArgumentException("Model part " + this.name + " has no child " + name);
        }
        return child;
    }
}
