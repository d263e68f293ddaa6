// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import java.util.EnumSet;

/** Goal: something a mob does while it can; the goal selector starts, ticks and stops it. */
public abstract class class_1352 {
    private EnumSet<class_4134> controls = EnumSet.noneOf(class_4134.class);

    public abstract boolean method_6264();

    public boolean method_6266() {
        return method_6264();
    }

    public void method_6269() {
    }

    public void method_6270() {
    }

    public void method_6268() {
    }

    public void method_6265(EnumSet<class_4134> controls) {
        this.controls = controls.isEmpty() ? EnumSet.noneOf(class_4134.class) : EnumSet.copyOf(controls);
    }

    public EnumSet<class_4134> getControls() {
        return controls;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    /** Goal.Control: what a running goal holds so that no goal of lower priority runs beside it. */
    public enum class_4134 {
        field_18405,
        field_18406,
        field_18407
    }
}
