// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/**
 * MobEntity: a living entity with goals, a navigation and a look control. Each server tick runs
 * the goal selector, then the navigation, then the look control.
 */
public class class_1308 extends class_1309 {
    protected final GoalSelector field_6201 = new GoalSelector();
    private final class_1408 navigation;
    private final LookControl lookControl;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.navigation = method_5965(world);
        this.lookControl = new LookControl(this);
        if (!world.method_8608()) {
            method_5959();
        }
    }

    /** Living-entity attributes plus follow range. */
    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23717, 16.0);
    }

    protected void method_5959() {
    }

    protected class_1408 method_5965(class_1937 world) {
        return new class_1409(this, world);
    }

    public class_1408 method_5942() {
        return navigation;
    }

    public LookControl method_5988() {
        return lookControl;
    }

    /** A path-finding penalty for a node type: the straight-line navigation has no paths, so nothing to set. */
    public void method_5941(class_7 nodeType, float penalty) {
    }

    /** Keeps the mob from despawning: the stand-in never despawns mobs, so nothing to set. */
    public void method_5971() {
    }

    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData) {
        return entityData;
    }

    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_73183().method_8608() && method_5805()) {
            field_6201.tick();
            navigation.tick();
            lookControl.tick();
        }
    }
}
