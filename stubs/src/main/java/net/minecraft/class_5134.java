// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** EntityAttributes. */
public final class class_5134 {
    public static final EntityAttribute field_23716 = new EntityAttribute("max_health", 20.0);
    public static final EntityAttribute field_23717 = new EntityAttribute("follow_range", 32.0);
    public static final EntityAttribute field_23719 = new EntityAttribute("movement_speed", 0.7);
    public static final EntityAttribute field_23721 = new EntityAttribute("attack_damage", 2.0);

    private class_5134() {
    }
}
