// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** A use of an item on a block: who, in which world, with which stack, on which block (ItemUsageContext). */
public class class_1838 {
    private final class_1657 player;
    private final class_1937 world;
    private final class_1799 stack;
    private final class_2338 blockPos;

    public class_1838(class_1657 player, class_1937 world, class_1799 stack, class_2338 blockPos) {
        this.player = player;
        this.world = world;
        this.stack = stack;
        this.blockPos = blockPos;
    }

    public class_1657 method_8036() {
        return player;
    }

    public class_1937 method_8045() {
        return world;
    }

    public class_1799 getStack() {
        return stack;
    }

    public class_2338 getBlockPos() {
        return blockPos;
    }
}
