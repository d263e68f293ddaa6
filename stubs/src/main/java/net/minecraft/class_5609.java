// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The parts a model is made of, before it is built (ModelData); the stand-in keeps their names. */
public class class_5609 {
    private final List<String> partNames = new ArrayList<>();
    public class_5609(class_5605 dilation) {
    }

    public class_5609 addPart(String name) {
        partNames.add(name);
        return this;
    }

    public List<String> getPartNames() {
        return Collections.unmodifiableList(partNames);
    }
}
