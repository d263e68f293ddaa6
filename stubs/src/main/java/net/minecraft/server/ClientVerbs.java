// Stand-in for the host: the example console's client-side verbs.
package net.minecraft.server;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import javax.imageio.ImageIO;
import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.EquipmentRenderer;
import net.minecraft.PlayerActions;
import net.minecraft.ScreenSession;
import net.minecraft.class_1044;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_465;
import net.minecraft.class_5617;
import net.minecraft.class_5619;
import net.minecraft.class_1802;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_909;

/**
 * The console verbs for a player's hands and screen: /give, /tp, interact, use, hold, click, type, key,
 * shift-click, screenshot, render; and the main-hand stack in {@code entities}.
 */
public final class ClientVerbs {
    private ClientVerbs() {
    }

    public static void register(Console console) {
        registerCommands(console.server());
        console.verb("interact", ClientVerbs::interact);
        console.verb("use", ClientVerbs::use);
        console.verb("hold", ClientVerbs::hold);
        console.verb("click", ClientVerbs::click);
        console.verb("type", ClientVerbs::type);
        console.verb("key", ClientVerbs::key);
        console.verb("shift-click", ClientVerbs::shiftClick);
        console.verb("screenshot", ClientVerbs::screenshot);
        console.verb("render", ClientVerbs::render);
        console.verb("send", ClientVerbs::send);
        console.entityInfo(entity -> {
            if (entity instanceof class_1309 living) {
                class_1799 held = living.method_6118(class_1304.field_6173);
                return held.method_7960() ? null : "holding " + held;
            }
            return null;
        });
    }

    // ── /give and /tp ─────────────────────────────────────────────────────────

    private static void registerCommands(MinecraftServer server) {
        var dispatcher = server.getCommandManager().getDispatcher();
        // In this stub /give has no target argument and always gives to the player running it,
        // with the item taken as any word and the count as a plain word parsed later, while
        // Minecraft's /give takes targets before the item, reads the item and count as typed
        // arguments and reports bad input as a parse error.
        dispatcher.register(net.minecraft.class_2170.method_9247("give")
                .then(net.minecraft.class_2170.method_9244("item", WorldVerbs.ANY_WORD)
                        .executes(ctx -> give(ctx, "1"))
                        .then(net.minecraft.class_2170.method_9244("count", StringArgumentType.word())
                                .executes(ctx -> give(ctx, StringArgumentType.getString(ctx, "count"))))));
        // This /tp only moves the entity running the command to x y z, while Minecraft's /tp also
        // takes target entities, a destination entity, a rotation and ^ local coordinates, none of
        // which is read here.
        dispatcher.register(net.minecraft.class_2170.method_9247("tp")
                .then(net.minecraft.class_2170.method_9244("x", WorldVerbs.ANY_WORD)
                        .then(net.minecraft.class_2170.method_9244("y", WorldVerbs.ANY_WORD)
                                .then(net.minecraft.class_2170.method_9244("z", WorldVerbs.ANY_WORD)
                                        .executes(ClientVerbs::teleport)))));
    }

    private static int give(CommandContext<class_2168> ctx, String countText) {
        class_2168 source = ctx.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.sendError(class_2561.method_43470("Only a player can be given items"));
            return 0;
        }
        String itemText = StringArgumentType.getString(ctx, "item");
        class_1792 item;
        int count;
        try {
            item = class_1802.byId(itemText);
            count = Integer.parseInt(countText);
        } catch (IllegalArgumentException e) {
            item = null;
            count = 0;
        }
        if (item == null || count < 1) {
            source.sendError(class_2561.method_43470(item == null ? "Unknown item: " + itemText : "Bad count: " + countText));
            return 0;
        }
        // Once the inventory cannot take a whole batch, the loop stops and the reply says
        // inventory full, and the leftover count is not given at all, whereas Minecraft's /give
        // drops the leftover items at the player.
        int left = count;
        while (left > 0) {
            int n = Math.min(left, new class_1799(item).method_7914());
            class_1799 rest = player.getInventory().insertStack(new class_1799(item, n));
            left -= n - rest.method_7947();
            if (!rest.method_7960()) {
                break;
            }
        }
        int given = count - left;
        String text = "Gave " + given + " [" + item.getName().getString() + "] to " + player.method_7334().getName()
                + (given < count ? " (inventory full)" : "");
        source.method_9226(() -> class_2561.method_43470(text), false);
        return given;
    }

    private static int teleport(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        class_1297 entity = source.method_9228();
        if (entity == null) {
            source.sendError(class_2561.method_43470("Only an entity can be teleported"));
            return 0;
        }
        double x;
        double y;
        double z;
        try {
            x = coordinate(StringArgumentType.getString(ctx, "x"), entity.method_23317());
            y = coordinate(StringArgumentType.getString(ctx, "y"), entity.method_23318());
            z = coordinate(StringArgumentType.getString(ctx, "z"), entity.method_23321());
        } catch (NumberFormatException e) {
            source.sendError(class_2561.method_43470("Bad coordinates"));
            return 0;
        }
        entity.method_5808(x, y, z, entity.method_36454(), entity.method_36455());
        String name = entity.method_5477().getString();
        source.method_9226(() -> class_2561.method_43470(String.format(Locale.ROOT, "Teleported %s to %.2f, %.2f, %.2f", name, x, y, z)), false);
        ScreenSession.afterAction();
        return 1;
    }

    /** A number, or ~ / ~offset relative to the current value. */
    private static double coordinate(String text, double current) {
        // A whole number is used exactly as typed, and a leading ^ fails to parse and gives the
        // bad-coordinates error, whereas Minecraft moves a whole absolute x or z to the block
        // centre by adding 0.5 and reads ^ as local coordinates.
        if (text.startsWith("~")) {
            return current + (text.length() > 1 ? Double.parseDouble(text.substring(1)) : 0.0);
        }
        return Double.parseDouble(text);
    }

    // ── The player's hands ────────────────────────────────────────────────────

    private static class_3222 actor(Console c) {
        class_3222 player = c.currentPlayer();
        class_310.method_1551().setPlayer(player);
        return player;
    }

    private static String interact(Console c, String rest) {
        String[] args = rest.split("\\s+");
        if (rest.isEmpty() || args.length > 2 || (args.length == 2 && !args[1].equals("sneak"))) {
            return "Usage: interact <entity id or name> [sneak]";
        }
        class_3222 player = actor(c);
        class_1297 target = findEntity(c, args[0]);
        if (target == null) {
            return "No entity " + args[0];
        }
        boolean sneak = args.length == 2;
        player.setSneaking(sneak);
        try {
            class_1269 result = PlayerActions.interact(player, target, class_1268.MAIN_HAND);
            ScreenSession.afterAction();
            return "interact " + describe(target) + (sneak ? " (sneaking)" : "") + ": " + outcome(result);
        } finally {
            player.setSneaking(false);
        }
    }

    private static String use(Console c, String rest) {
        class_3222 player = actor(c);
        String[] args = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        class_1269 result;
        String where;
        if (args.length == 0) {
            result = PlayerActions.use(player, class_1268.MAIN_HAND);
            where = "in the air";
        } else if (args.length == 3) {
            class_2338 pos;
            try {
                pos = new class_2338(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
            } catch (NumberFormatException e) {
                return "Usage: use [x y z]";
            }
            result = PlayerActions.useOnBlock(player, class_1268.MAIN_HAND, pos);
            where = "on " + pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260();
        } else {
            return "Usage: use [x y z]";
        }
        ScreenSession.afterAction();
        return "use " + where + ": " + outcome(result);
    }

    private static String hold(Console c, String rest) {
        class_3222 player = actor(c);
        int slot;
        try {
            slot = Integer.parseInt(rest.strip());
            player.getInventory().setSelectedSlot(slot);
        } catch (IllegalArgumentException e) {
            return "Usage: hold <hotbar slot 0-8>";
        }
        return "holding slot " + slot + ": " + player.getInventory().getMainHandStack();
    }

    // ── The open screen ───────────────────────────────────────────────────────

    private static String click(Console c, String rest) {
        String[] args = rest.split("\\s+");
        int x;
        int y;
        try {
            x = Integer.parseInt(args[0]);
            y = Integer.parseInt(args[1]);
        } catch (RuntimeException e) {
            return "Usage: click <x> <y>";
        }
        ScreenSession session = ScreenSession.of(actor(c));
        if (session == null) {
            return "No screen is open";
        }
        class_465<?> screen = session.getScreen();
        session.setMouse(x, y);
        String what = "nothing";
        for (class_339 child : screen.children()) {
            if (child.field_22764 && child.field_22763 && child.isMouseOver(x, y)) {
                what = "[" + child.getMessage().getString() + "]";
                break;
            }
        }
        if (what.equals("nothing")) {
            class_1735 slot = screen.slotAt(x, y);
            if (slot != null) {
                what = "slot " + slot.id + " (" + slot.method_7677() + ")";
            }
        }
        screen.mouseClicked(x, y, 0);
        ScreenSession.afterAction();
        return "click " + x + ", " + y + ": " + what + afterScreenAction(session);
    }

    private static String type(Console c, String rest) {
        ScreenSession session = ScreenSession.of(actor(c));
        if (session == null) {
            return "No screen is open";
        }
        rest.codePoints().forEach(cp -> session.getScreen().method_25400(new class_11905(cp)));
        ScreenSession.afterAction();
        return "typed \"" + rest + "\"" + afterScreenAction(session);
    }

    private static String key(Console c, String rest) {
        ScreenSession session = ScreenSession.of(actor(c));
        if (session == null) {
            return "No screen is open";
        }
        int code;
        try {
            code = Integer.parseInt(rest.strip());
        } catch (NumberFormatException e) {
            return "Usage: key <code> (259 backspace, 256 escape)";
        }
        session.getScreen().method_25404(new class_11908(code));
        ScreenSession.afterAction();
        return "key " + code + afterScreenAction(session);
    }

    private static String shiftClick(Console c, String rest) {
        ScreenSession session = ScreenSession.of(actor(c));
        if (session == null) {
            return "No screen is open";
        }
        int slot;
        try {
            slot = Integer.parseInt(rest.strip());
        } catch (NumberFormatException e) {
            return "Usage: shift-click <slot>";
        }
        if (slot < 0 || slot >= session.getClientHandler().field_7761.size()) {
            return "No slot " + slot;
        }
        String before = String.valueOf(session.getClientHandler().field_7761.get(slot).method_7677());
        session.getScreen().shiftClickSlot(slot);
        ScreenSession.afterAction();
        return "shift-click slot " + slot + " (" + before + ")" + afterScreenAction(session);
    }

    private static String afterScreenAction(ScreenSession session) {
        return ScreenSession.of(session.getPlayer()) == session ? "" : " (screen closed)";
    }

    private static String screenshot(Console c, String rest) {
        if (rest.isEmpty()) {
            return "Usage: screenshot <file.png>";
        }
        ScreenSession session = ScreenSession.of(actor(c));
        if (session == null) {
            return "No screen is open";
        }
        class_332 context = session.render();
        File file = new File(rest.strip());
        try {
            if (file.getAbsoluteFile().getParentFile() != null) {
                file.getAbsoluteFile().getParentFile().mkdirs();
            }
            ImageIO.write(context.getImage(), "png", file);
        } catch (IOException e) {
            return "Could not write " + file + ": " + e.getMessage();
        }
        List<String> lines = new ArrayList<>();
        lines.add("Saved " + file + " (" + context.getImage().getWidth() + "x" + context.getImage().getHeight() + "): "
                + session.getScreen().getTitle().getString());
        for (String text : context.getReadout()) {
            lines.add("  " + text);
        }
        return String.join("\n", lines);
    }

    // ── Rendering ─────────────────────────────────────────────────────────────

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String render(Console c, String rest) {
        class_1297 entity = findEntity(c, rest.strip());
        if (entity == null) {
            return "No entity " + rest.strip();
        }
        if (!class_5619.hasRenderer(entity.getType())) {
            return "No renderer for " + entity.getType();
        }
        class_5617.class_5618 context = new class_5617.class_5618(EntityModelLayerRegistry.loadModels(), new EquipmentRenderer());
        class_909 renderer = class_5619.create(entity.getType(), context);
        Object state = renderer.getAndUpdateRenderState((net.minecraft.class_1308) entity, 1.0F);
        class_2960 texture = renderer.method_3885((net.minecraft.class_10034) state);
        class_1044 registered = class_310.method_1551().method_1531().getTexture(texture);
        return describe(entity) + " texture " + texture + (registered != null ? " (" + registered + ")" : "");
    }

    // ── Networking ────────────────────────────────────────────────────────────

    private static final java.util.regex.Pattern TOKEN = java.util.regex.Pattern.compile("[a-z]+:\"[^\"]*\"|\\S+");

    /**
     * Sends raw payload bytes to the server, as a client could: {@code send <payload id> <value>...} with
     * each value written in order as int:N (VarInt), long:N, bool:true|false or str:TEXT (str:"with spaces").
     */
    private static String send(Console c, String rest) {
        String usage = "Usage: send <payload id> int:N|long:N|bool:B|str:TEXT ...";
        List<String> tokens = new ArrayList<>();
        java.util.regex.Matcher m = TOKEN.matcher(rest);
        while (m.find()) {
            tokens.add(m.group());
        }
        if (tokens.isEmpty()) {
            return usage;
        }
        class_3222 player = actor(c);
        class_9129 buf = new class_9129(Unpooled.buffer());
        class_8710.class_9154<class_8710> id;
        try {
            for (String token : tokens.subList(1, tokens.size())) {
                int colon = token.indexOf(':');
                String value = colon < 0 ? "" : token.substring(colon + 1);
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                switch (colon < 0 ? token : token.substring(0, colon)) {
                    case "int" -> buf.method_10804(Integer.parseInt(value));
                    case "long" -> buf.method_52974(Long.parseLong(value));
                    case "bool" -> buf.method_52964(Boolean.parseBoolean(value));
                    case "str" -> buf.method_10814(value);
                    default -> {
                        return usage;
                    }
                }
            }
            id = new class_8710.class_9154<>(class_2960.parse(tokens.get(0)));
        } catch (IllegalArgumentException e) {
            return usage + " (" + e.getMessage() + ")";
        }
        if (!PayloadTypeRegistry.playC2S().contains(id)) {
            return "Unknown payload " + tokens.get(0);
        }
        ClientPlayNetworking.receive(player, id, buf);
        ScreenSession.afterAction();
        return "";
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    /** An entity by id, or by custom name or player name. */
    private static class_1297 findEntity(Console c, String key) {
        try {
            return c.world().method_8469(Integer.parseInt(key));
        } catch (NumberFormatException ignored) {
        }
        for (class_1297 entity : c.world().getEntities()) {
            String name = entity instanceof class_1657 p ? p.method_7334().getName()
                    : entity.method_5797() != null ? entity.method_5797().getString() : null;
            if (key.equals(name)) {
                return entity;
            }
        }
        return null;
    }

    private static String describe(class_1297 entity) {
        return "#" + entity.method_5628() + " " + Console.label(entity, entity.getType().toString());
    }

    private static String outcome(class_1269 result) {
        return result.isAccepted() ? "success" : "pass";
    }
}
