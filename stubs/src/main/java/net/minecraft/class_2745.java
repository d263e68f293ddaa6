// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** ChestType: a single chest or one half of a double chest. */
public enum class_2745 {
    SINGLE("single"),
    field_12574("left"),
    RIGHT("right");

    private final String name;

    class_2745(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
