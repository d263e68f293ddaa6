// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** An entity attribute (host-internal): a name and the value a mob has when its defaults leave it out. */
public final class EntityAttribute {
    private final String name;
    private final double fallback;

    public EntityAttribute(String name, double fallback) {
        this.name = name;
        this.fallback = fallback;
    }

    public String name() {
        return name;
    }

    public double fallback() {
        return fallback;
    }

    @Override
    public String toString() {
        return name;
    }
}
