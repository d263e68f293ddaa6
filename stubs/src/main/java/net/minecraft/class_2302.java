// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** CropBlock: ages from 0 to its highest age, when it is mature. */
public class class_2302 extends class_2248 {
    private final Property<Integer> age;
    private final int maxAge;
    private final String produceId;

    public class_2302(String id, int maxAge, String seedId, String produceId, Property<Integer> age) {
        super(id, false, seedId, Set.of(), age);
        this.age = age;
        this.maxAge = maxAge;
        this.produceId = produceId;
    }

    public boolean method_9825(class_2680 state) {
        return state.method_11654(age) >= maxAge;
    }

    /** A mature crop gives its produce and a seed; an unripe one its seed. */
    @Override
    public List<class_1799> drops(class_2680 state) {
        List<class_1799> drops = new ArrayList<>();
        if (method_9825(state)) {
            drops.add(new class_1799(class_1802.byId(produceId)));
        }
        drops.addAll(super.drops(state));
        return drops;
    }
}
