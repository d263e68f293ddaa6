// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

/**
 * A screen a player has open (the mod never names this class): the server's handler, the client's
 * handler built from the opening data, and the client's screen. The host copies the server handler's
 * slots to the client's after each action, and closes the screen once the server handler's canUse fails.
 */
public final class ScreenSession {
    private static final Map<class_1657, ScreenSession> OPEN = new IdentityHashMap<>();
    private static final Map<class_1657, Integer> LAST_SYNC_ID = new IdentityHashMap<>();

    private final class_3222 player;
    private final class_1703 serverHandler;
    private final class_1703 clientHandler;
    private final class_465<?> screen;
    private int mouseX = -1;
    private int mouseY = -1;

    private ScreenSession(class_3222 player, class_1703 serverHandler, class_1703 clientHandler, class_465<?> screen) {
        this.player = player;
        this.serverHandler = serverHandler;
        this.clientHandler = clientHandler;
        this.screen = screen;
    }

    /** The screen the player has open, or null. */
    public static ScreenSession of(class_1657 player) {
        return OPEN.get(player);
    }

    public class_3222 getPlayer() {
        return player;
    }

    public class_1703 getClientHandler() {
        return clientHandler;
    }

    public class_465<?> getScreen() {
        return screen;
    }

    /**
     * Opens a screen for the player: the server's handler from createMenu; the opening data encoded with
     * the handler type's codec and decoded on the client side; the client's handler from the type's
     * factory; the screen from the registered provider, initialised at the client's GUI size.
     */
    public static OptionalInt open(class_3222 player, ExtendedScreenHandlerFactory<?> factory) {
        ScreenSession previous = OPEN.get(player);
        if (previous != null) {
            previous.close();
        }
        int syncId = LAST_SYNC_ID.getOrDefault(player, 0) % 100 + 1;
        LAST_SYNC_ID.put(player, syncId);
        class_1703 serverHandler = factory.createMenu(syncId, player.getInventory(), player);
        if (serverHandler == null) {
            return OptionalInt.empty();
        }
        if (!(serverHandler.getType() instanceof ExtendedScreenHandlerType<?, ?> type)) {
            throw new IllegalStateException("Screen handler type " + serverHandler.getType() + " has no opening data codec");
        }
        class_2561 title = factory.method_5476();

        class_9129 buf = new class_9129(Unpooled.buffer());
        type.writeOpeningData(buf, factory.getScreenOpeningData(player));
        class_9129 received = new class_9129(Unpooled.wrappedBuffer(buf.getBuffer().copy()));
        class_1703 clientHandler = type.createClientHandler(syncId, player.getInventory(), received);
        if (received.readableBytes() != 0) {
            throw new IllegalStateException("Opening data of " + type + " left " + received.readableBytes() + " bytes unread");
        }

        class_465<?> screen = class_3929.create(type, clientHandler, player.getInventory(), title);
        ScreenSession session = new ScreenSession(player, serverHandler, clientHandler, screen);
        OPEN.put(player, session);
        session.sync();
        screen.setOnClose(session::close);
        screen.setSlotClicks((slotId, shift) -> session.click(slotId, shift));
        screen.init(class_310.GUI_WIDTH, class_310.GUI_HEIGHT);
        player.getServer().print("[" + player.method_7334().getName() + " screen] opened " + title.getString());
        return OptionalInt.of(syncId);
    }

    /** A slot click from the client, done by the server's handler. */
    private void click(int slotId, boolean shift) {
        if (slotId < 0 || slotId >= serverHandler.field_7761.size()) {
            return;
        }
        if (shift) {
            serverHandler.shiftClickSlot(slotId, player);
        } else {
            serverHandler.clickSlot(slotId, player);
        }
    }

    /** Copies the server handler's slot contents to the client's. */
    public void sync() {
        clientHandler.copyContentsFrom(serverHandler);
    }

    /** Closes the screen on both sides. */
    public void close() {
        if (OPEN.get(player) != this) {
            return;
        }
        OPEN.remove(player);
        serverHandler.method_7595(player);
        player.getServer().print("[" + player.method_7334().getName() + " screen] closed " + screen.getTitle().getString());
    }

    /** After an action or a tick: copies slots to the client, and closes screens whose canUse fails. */
    public static void afterAction() {
        for (ScreenSession session : new ArrayList<>(OPEN.values())) {
            session.syncOrClose();
        }
    }

    private void syncOrClose() {
        if (!serverHandler.method_7597(player)) {
            close();
        } else {
            sync();
        }
    }

    /** Where the mouse was last put on this screen. */
    public void setMouse(int mouseX, int mouseY) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
    }

    /** A player's tick: their open screen is synced, or closed once canUse fails. */
    public static void tick(class_3222 player) {
        ScreenSession session = OPEN.get(player);
        if (session != null) {
            session.syncOrClose();
        }
    }

    /** Paints the screen onto a new image as the client draws a frame, the mouse where it was last put. */
    public class_332 render() {
        class_332 context = new class_332(screen.width, screen.height);
        context.fillBackdrop(0xFF404850);
        screen.method_25394(context, mouseX, mouseY, 1.0F);
        return context;
    }
}
