// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import com.mojang.authlib.GameProfile;

/** A player (PlayerEntity): a game profile whose id is the entity's UUID and whose name is its name. */
public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;

    protected class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.PLAYER, world);
        this.profile = profile;
        setUuid(profile.getId());
    }

    public GameProfile method_7334() {
        return profile;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    /** Shows a message to the player (in the action bar when overlay is true). */
    public void method_7353(class_2561 message, boolean overlay) {
    }

    // ---- inventory, held stack and screens ----

    private final class_1661 inventory = new class_1661(this);

    public class_1661 getInventory() {
        return inventory;
    }

    /** The main hand holds the selected hotbar slot's stack. */
    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? inventory.getMainHandStack() : super.method_6118(slot);
    }

    /** Opens a screen: see {@link ScreenSession#open}. */
    public java.util.OptionalInt method_17355(net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory<?> factory) {
        if (!(this instanceof class_3222 player)) {
            return java.util.OptionalInt.empty();
        }
        return ScreenSession.open(player, factory);
    }
}
