// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** The id of an entity model's layer: a model id and a layer name (EntityModelLayer). */
public record class_5601(class_2960 id, String name) {
    @Override
    public String toString() {
        return id + "#" + name;
    }
}
