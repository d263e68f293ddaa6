// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

/** The six directions (Direction). Only UP keeps its intermediary name: the mod names no other. */
public enum class_2350 {
    DOWN(0, -1, 0),
    field_11036(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    private final int dx;
    private final int dy;
    private final int dz;

    class_2350(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public int offsetX() {
        return dx;
    }

    public int offsetY() {
        return dy;
    }

    public int offsetZ() {
        return dz;
    }

    /** Direction.Type: the horizontal and the vertical directions. */
    public enum class_2353 implements Iterable<class_2350> {
        field_11062(List.of(NORTH, EAST, SOUTH, WEST)),
        VERTICAL(List.of(field_11036, DOWN));

        private final List<class_2350> directions;

        class_2353(List<class_2350> directions) {
            this.directions = directions;
        }

        @Override
        public Iterator<class_2350> iterator() {
            return directions.iterator();
        }
    }
}
