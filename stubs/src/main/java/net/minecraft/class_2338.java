// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** A block position (BlockPos); the nested class_2339 is the mutable one. */
public class class_2338 extends class_2382 {
    private static final int XZ_BITS = 26;
    private static final int Y_BITS = 12;
    private static final long XZ_MASK = (1L << XZ_BITS) - 1;
    private static final long Y_MASK = (1L << Y_BITS) - 1;

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    /** The block containing a point. */
    public static class_2338 ofFloored(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static class_2338 ofFloored(class_243 pos) {
        return ofFloored(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public class_2338 method_10062() {
        return this;
    }

    public long method_10063() {
        return ((long) x & XZ_MASK) << (XZ_BITS + Y_BITS) | ((long) z & XZ_MASK) << Y_BITS | ((long) y & Y_MASK);
    }

    public static class_2338 method_10092(long packed) {
        int x = (int) (packed >> (XZ_BITS + Y_BITS));
        int z = (int) (packed << (64 - XZ_BITS - Y_BITS) >> (64 - XZ_BITS));
        int y = (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS));
        return new class_2338(x, y, z);
    }

    /**
     * Always a new position, even for a zero offset, where Minecraft returns the same position.
     */
    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    public class_2338 method_10074() {
        return new class_2338(x, y - 1, z);
    }

    public class_2338 method_10093(class_2350 direction) {
        return new class_2338(x + direction.offsetX(), y + direction.offsetY(), z + direction.offsetZ());
    }

    public static class class_2339 extends class_2338 {
        public class_2339() {
            super(0, 0, 0);
        }

        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        public class_2339 method_10103(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        @Override
        public class_2338 method_10062() {
            return new class_2338(x, y, z);
        }
    }
}
