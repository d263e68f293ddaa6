// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** BedPart: the head or the foot half of a bed. */
public enum class_2742 {
    field_12560("head"),
    FOOT("foot");

    private final String name;

    class_2742(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
