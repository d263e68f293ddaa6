// Stand-in for the host: the example console's world verbs.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.Property;
import net.minecraft.SavedData;
import net.minecraft.WorldEntityTypes;
import net.minecraft.class_1266;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_7923;

/**
 * The console's verbs for building a scene and letting time pass: /setblock, /fill, /summon
 * (an item entity with its item and count), /time set day|night, /tick n; {@code block x y z}; {@code save}; and health, sleep and item
 * stacks in {@code entities}.
 */
public final class WorldVerbs {
    private static final int MAX_FILL = 32768;

    private WorldVerbs() {
    }

    public static void register(Console console) {
        class_2246.bootstrap();
        class_1802.bootstrap();
        WorldEntityTypes.bootstrap();
        registerCommands(console.server());
        console.verb("block", WorldVerbs::block);
        console.verb("save", WorldVerbs::save);
        console.entityInfo(WorldVerbs::entityInfo);
    }

    // ── slash commands ───────────────────────────────────────────────────────

    private static void registerCommands(MinecraftServer server) {
        var dispatcher = server.getCommandManager().getDispatcher();
        dispatcher.register(class_2170.method_9247("setblock")
                .then(word("x").then(word("y").then(word("z")
                        .then(class_2170.method_9244("block", ANY_WORD).executes(WorldVerbs::setblock))))));
        dispatcher.register(class_2170.method_9247("fill")
                .then(word("x1").then(word("y1").then(word("z1")
                        .then(word("x2").then(word("y2").then(word("z2")
                                .then(class_2170.method_9244("block", ANY_WORD).executes(WorldVerbs::fill)))))))));
        // This /summon needs an explicit position and takes an item id and count as extra words,
        // unlike vanilla /summon, whose position is optional and which sets an item entity's stack
        // through NBT data.
        dispatcher.register(class_2170.method_9247("summon")
                .then(word("entity").then(word("x").then(word("y").then(word("z")
                        .executes(ctx -> summon(ctx, null, "1"))
                        .then(word("item")
                                .executes(ctx -> summon(ctx, StringArgumentType.getString(ctx, "item"), "1"))
                                .then(word("count").executes(ctx -> summon(ctx, StringArgumentType.getString(ctx, "item"),
                                        StringArgumentType.getString(ctx, "count"))))))))));
        // These times match vanilla /time set, where day is 1000 and night is 13000.
        dispatcher.register(class_2170.method_9247("time")
                .then(class_2170.method_9247("set")
                        .then(class_2170.method_9247("day").executes(ctx -> setTime(ctx, 1000)))
                        .then(class_2170.method_9247("night").executes(ctx -> setTime(ctx, 13000)))));
        // This stub's /tick takes just a number and runs that many overworld ticks at once, unlike
        // vanilla /tick, which takes subcommands such as step, freeze and rate.
        dispatcher.register(class_2170.method_9247("tick").then(word("n").executes(WorldVerbs::tick)));
    }

    /**
     * Any word as typed: a block state such as wheat[age=7] has brackets, commas and equals signs, an
     * item id such as livebuddy:buddy_tablet a colon, a coordinate such as ~2 a tilde.
     */
    static final ArgumentType<String> ANY_WORD = word -> word;

    private static RequiredArgumentBuilder<class_2168, String> word(String name) {
        return class_2170.method_9244(name, StringArgumentType.word());
    }

    private static int integer(CommandContext<class_2168> ctx, String name) throws CommandSyntaxException {
        String text = StringArgumentType.getString(ctx, name);
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected a whole number for " + name + ": " + text);
        }
    }

    private static double decimal(CommandContext<class_2168> ctx, String name) throws CommandSyntaxException {
        String text = StringArgumentType.getString(ctx, name);
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected a number for " + name + ": " + text);
        }
    }

    /** A block state: {@code id} or {@code id[property=value,...]}. */
    static class_2680 parseState(String text) throws CommandSyntaxException {
        int bracket = text.indexOf('[');
        String id = bracket < 0 ? text : text.substring(0, bracket);
        class_2248 block = class_2246.byId(id);
        if (block == null) {
            throw new CommandSyntaxException("Unknown block: " + id);
        }
        class_2680 state = block.method_9564();
        if (bracket < 0) {
            return state;
        }
        if (!text.endsWith("]")) {
            throw new CommandSyntaxException("Expected ] at the end of " + text);
        }
        String inside = text.substring(bracket + 1, text.length() - 1);
        for (String pair : inside.isEmpty() ? new String[0] : inside.split(",")) {
            String[] kv = pair.split("=", 2);
            state = withProperty(state, kv[0], kv.length > 1 ? kv[1] : "");
        }
        return state;
    }

    private static class_2680 withProperty(class_2680 state, String name, String valueText) throws CommandSyntaxException {
        for (Property<?> property : state.values().keySet()) {
            if (property.name().equals(name)) {
                return with(state, property, valueText);
            }
        }
        throw new CommandSyntaxException(state.method_26204().id() + " has no property " + name);
    }

    private static <T> class_2680 with(class_2680 state, Property<T> property, String valueText) throws CommandSyntaxException {
        T value = property.parse(valueText);
        if (value == null) {
            throw new CommandSyntaxException("Property " + property.name() + " cannot be " + valueText);
        }
        return state.with(property, value);
    }

    private static int setblock(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        // Coordinates are read here as plain whole numbers, so relative forms such as ~2 or ^1 are
        // rejected with an error, unlike vanilla /setblock and /fill, which read them relative to
        // the command source.
        class_2338 pos = new class_2338(integer(ctx, "x"), integer(ctx, "y"), integer(ctx, "z"));
        class_2680 state = parseState(StringArgumentType.getString(ctx, "block"));
        class_2168 source = ctx.getSource();
        if (!source.method_9225().method_8501(pos, state)) {
            source.sendError(class_2561.method_43470("Could not set the block"));
            return 0;
        }
        source.method_9226(() -> class_2561.method_43470("Changed the block at " + pos.method_23854()), false);
        return 1;
    }

    private static int fill(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        int x1 = integer(ctx, "x1"), y1 = integer(ctx, "y1"), z1 = integer(ctx, "z1");
        int x2 = integer(ctx, "x2"), y2 = integer(ctx, "y2"), z2 = integer(ctx, "z2");
        class_2680 state = parseState(StringArgumentType.getString(ctx, "block"));
        class_2168 source = ctx.getSource();
        long volume = (long) (Math.abs(x2 - x1) + 1) * (Math.abs(y2 - y1) + 1) * (Math.abs(z2 - z1) + 1);
        if (volume > MAX_FILL) {
            source.sendError(class_2561.method_43470("Too many blocks in the specified area (maximum " + MAX_FILL + ", specified " + volume + ")"));
            return 0;
        }
        class_3218 world = source.method_9225();
        int changed = 0;
        for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++) {
            for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++) {
                for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) {
                    if (world.method_8501(new class_2338(x, y, z), state)) {
                        changed++;
                    }
                }
            }
        }
        int count = changed;
        // When no block changed, this stub still reports success with a count of 0, unlike vanilla
        // /fill, which fails with "No blocks were filled".
        source.method_9226(() -> class_2561.method_43470("Successfully filled " + count + " block(s)"), false);
        return count;
    }

    /** {@code /summon <entity> x y z}; an item entity takes {@code <item> [count]} after the position. */
    private static int summon(CommandContext<class_2168> ctx, String itemText, String countText) throws CommandSyntaxException {
        String id = StringArgumentType.getString(ctx, "entity");
        double x = decimal(ctx, "x"), y = decimal(ctx, "y"), z = decimal(ctx, "z");
        class_2168 source = ctx.getSource();
        class_1299<?> type = class_7923.field_41177.get(class_2960.parse(id));
        class_3218 world = source.method_9225();
        class_1297 entity = type == null ? null : type.method_5883(world, class_3730.field_16462);
        if (entity == null) {
            source.sendError(class_2561.method_43470("Unable to summon entity " + id));
            return 0;
        }
        entity.method_5808(x, y, z, 0.0f, 0.0f);
        if (entity instanceof class_1542 item && itemText != null) {
            net.minecraft.class_1792 stackItem = class_1802.byId(itemText);
            if (stackItem == null) {
                source.sendError(class_2561.method_43470("Unknown item: " + itemText));
                return 0;
            }
            item.method_6979(new class_1799(stackItem, Math.max(1, Integer.parseInt(countText))));
        } else if (itemText != null) {
            source.sendError(class_2561.method_43470("Only an item entity takes an item"));
            return 0;
        }
        if (entity instanceof class_1308 mob) {
            mob.method_5943(world, new class_1266(), class_3730.field_16462, null);
        }
        world.method_8649(entity);
        source.method_9226(() -> class_2561.method_43470("Summoned new " + type + " #" + entity.method_5628()), false);
        return 1;
    }

    private static int setTime(CommandContext<class_2168> ctx, long time) {
        ctx.getSource().method_9225().setTimeOfDay(time);
        ctx.getSource().method_9226(() -> class_2561.method_43470("Set the time to " + time), false);
        return 1;
    }

    private static int tick(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        int n = integer(ctx, "n");
        class_2168 source = ctx.getSource();
        for (int i = 0; i < n; i++) {
            source.method_9211().getOverworld().tick();
        }
        source.method_9226(() -> class_2561.method_43470("Ran " + n + " tick(s)"), false);
        return n;
    }

    // ── verbs ────────────────────────────────────────────────────────────────

    /** {@code block x y z}: the block state there, and a chest's contents. */
    private static String block(Console console, String rest) {
        String[] parts = rest.split("\\s+");
        class_2338 pos;
        try {
            pos = new class_2338(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return "Usage: block <x> <y> <z>";
        }
        class_3218 world = console.world();
        StringBuilder out = new StringBuilder(world.method_8320(pos).toString());
        if (world.method_8321(pos) instanceof class_2595 chest) {
            List<String> stacks = new ArrayList<>();
            for (class_1799 stack : chest.inventory().method_54454()) {
                if (!stack.method_7960()) {
                    stacks.add(stack.toString());
                }
            }
            out.append(" holding ").append(stacks.isEmpty() ? "nothing" : String.join(", ", stacks));
        }
        return out.toString();
    }

    /**
     * {@code save}: writes every entity but the players to saved data and puts in its place a new one
     * of its type read back from that data, as a world reload does.
     */
    private static String save(Console console, String rest) {
        class_3218 world = console.world();
        int count = 0;
        for (class_1297 entity : world.getEntities()) {
            if (entity instanceof class_1657 || entity.isRemoved()) {
                continue;
            }
            SavedData data = new SavedData();
            entity.writeData(data);
            entity.method_31472();
            class_1297 loaded = entity.getType().method_5883(world, class_3730.LOAD);
            if (loaded == null) {
                continue;
            }
            loaded.readData(data);
            world.method_8649(loaded);
            count++;
        }
        return "Saved and reloaded " + count + " entit" + (count == 1 ? "y" : "ies");
    }

    /** Health and sleep of living entities (but players), an item entity's stack. */
    private static String entityInfo(class_1297 entity) {
        if (entity instanceof class_1542 item) {
            return "stack " + item.method_6983();
        }
        if (entity instanceof class_1309 living && !(entity instanceof class_1657)) {
            return String.format(Locale.ROOT, "health %.1f", living.getHealth()) + (living.method_6113() ? " sleeping" : "");
        }
        return null;
    }
}
