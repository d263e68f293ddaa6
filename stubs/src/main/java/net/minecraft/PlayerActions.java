// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** What a player's hands do (the mod never names this class): right-clicking an entity, using the held item. */
public final class PlayerActions {
    private PlayerActions() {
    }

    /**
     * Right-click on an entity: the entity's own interaction (a mob's interactMob) first; when that
     * passes, the held stack's useOnEntity.
     */
    public static class_1269 interact(class_3222 player, class_1297 entity, class_1268 hand) {
        class_1269 result = entity instanceof class_1308 mob ? mob.method_5992(player, hand) : class_1269.field_5811;
        if (result.isAccepted()) {
            return result;
        }
        class_1799 stack = heldStack(player);
        if (!stack.method_7960() && entity instanceof class_1309 living) {
            result = stack.getItem().method_7847(stack, player, living, hand);
        }
        clearIfUsedUp(player);
        return result;
    }

    /** Right-click in the air with the held item. */
    public static class_1269 use(class_3222 player, class_1268 hand) {
        class_1799 stack = heldStack(player);
        if (stack.method_7960()) {
            return class_1269.field_5811;
        }
        class_1269 result = stack.getItem().method_7836(player.method_73183(), player, hand);
        clearIfUsedUp(player);
        return result;
    }

    /** Right-click on a block with the held item. */
    public static class_1269 useOnBlock(class_3222 player, class_1268 hand, class_2338 pos) {
        class_1799 stack = heldStack(player);
        if (stack.method_7960()) {
            return class_1269.field_5811;
        }
        class_1838 context = new class_1838(player, player.method_73183(), stack, pos);
        class_1269 result = stack.getItem().method_7884(context);
        clearIfUsedUp(player);
        return result;
    }

    private static class_1799 heldStack(class_3222 player) {
        return player.getInventory().getMainHandStack();
    }

    /** A stack used up to nothing leaves its slot. */
    private static void clearIfUsedUp(class_3222 player) {
        class_1661 inventory = player.getInventory();
        if (inventory.getMainHandStack().method_7960()) {
            inventory.method_5447(inventory.getSelectedSlot(), class_1799.field_8037);
        }
    }
}
