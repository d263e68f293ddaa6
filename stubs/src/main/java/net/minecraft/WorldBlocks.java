// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The blocks of a world (host-internal): air where none was set, block entities made by their
 * blocks, sky light (15 with no full block above, else 0) and block light (14 at a torch, one
 * less per block away, counted along the axes).
 */
public final class WorldBlocks {
    private static final int TORCH_LIGHT = 14;

    private final Map<Long, class_2680> states = new HashMap<>();
    private final Map<Long, class_2586> blockEntities = new HashMap<>();
    private final Map<Long, TreeSet<Integer>> fullBlocksByColumn = new HashMap<>();
    private final Set<class_2338> torches = new HashSet<>();

    public class_2680 get(class_2338 pos) {
        class_2680 state = states.get(pos.method_10063());
        return state != null ? state : class_2246.AIR.method_9564();
    }

    public class_2586 blockEntity(class_2338 pos) {
        return blockEntities.get(pos.method_10063());
    }

    /** Sets the state; false when it was already there. A new block gets a new block entity. */
    public boolean set(class_2338 pos, class_2680 state) {
        long key = pos.method_10063();
        class_2680 old = get(pos);
        if (old.equals(state)) {
            return false;
        }
        if (state.method_26215()) {
            states.remove(key);
        } else {
            states.put(key, state);
        }
        class_2338 immutable = pos.method_10062();
        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(key);
            class_2586 blockEntity = state.method_26204().createBlockEntity(immutable, state);
            if (blockEntity != null) {
                blockEntities.put(key, blockEntity);
            }
        }
        long column = columnKey(pos);
        if (state.method_26204().isFullCube()) {
            fullBlocksByColumn.computeIfAbsent(column, c -> new TreeSet<>()).add(pos.method_10264());
        } else if (fullBlocksByColumn.containsKey(column)) {
            fullBlocksByColumn.get(column).remove(pos.method_10264());
        }
        if (state.method_27852(class_2246.field_10336)) {
            torches.add(immutable);
        } else {
            torches.remove(immutable);
        }
        return true;
    }

    public int skyLight(class_2338 pos) {
        TreeSet<Integer> full = fullBlocksByColumn.get(columnKey(pos));
        return full == null || full.higher(pos.method_10264()) == null ? 15 : 0;
    }

    public int blockLight(class_2338 pos) {
        int light = 0;
        for (class_2338 torch : torches) {
            int distance = Math.abs(torch.method_10263() - pos.method_10263())
                    + Math.abs(torch.method_10264() - pos.method_10264())
                    + Math.abs(torch.method_10260() - pos.method_10260());
            light = Math.max(light, TORCH_LIGHT - distance);
        }
        return light;
    }

    private static long columnKey(class_2338 pos) {
        return ((long) pos.method_10263() << 32) | (pos.method_10260() & 0xFFFFFFFFL);
    }
}
