// Stand-in for the host: the example console, a small text front end to the stand-in server.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * The example console. It loads the mods (main, then client entrypoints, once per process),
 * creates the server and its overworld, and joins the player Steve at 0.5 64 0.5. Each line:
 * <ul>
 *   <li>{@code /<command>} runs as the current player;</li>
 *   <li>{@code as <name> <line>} runs a line as player name (joining them first if new);</li>
 *   <li>{@code console /<command>} runs as the server console;</li>
 *   <li>{@code complete /<partial command>} prints the completions of its last word;</li>
 *   <li>{@code entities} prints each entity's id, type, name and position;</li>
 *   <li>other verbs are added with {@link #verb}.</li>
 * </ul>
 */
public class Console {
    private final MinecraftServer server;
    private final Map<String, BiFunction<Console, String, String>> verbs = new LinkedHashMap<>();
    private final List<Function<class_1297, String>> entityInfo = new ArrayList<>();
    private class_3222 current;

    public Console() {
        FabricLoaderImpl.INSTANCE.loadMods();
        this.server = new MinecraftServer();
        verb("as", Console::runAs);
        verb("console", (c, rest) -> c.command(c.server.getCommandSource(), rest));
        verb("complete", Console::complete);
        verb("entities", Console::entities);
        verb("help", (c, rest) -> "verbs: /<command>, " + String.join(", ", c.verbs.keySet()));
        this.current = player("Steve");
        ClientVerbs.register(this);
        WorldVerbs.register(this);
        server.takeOutput();
    }

    public static void main(String[] args) throws IOException {
        Console console = new Console();
        System.out.println("LiveBuddy example console: Steve has joined. Type /lb ..., complete /lb ..., entities, help.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String out = console.run(line);
            if (!out.isEmpty()) {
                System.out.println(out);
            }
        }
    }

    public MinecraftServer server() {
        return server;
    }

    public class_3218 world() {
        return server.getOverworld();
    }

    /** The player with this name, joining them first if new. */
    public class_3222 player(String name) {
        class_3222 player = server.method_3760().getPlayer(name);
        return player != null ? player : server.method_3760().join(name);
    }

    public class_3222 currentPlayer() {
        return current;
    }

    /** Adds a verb: the first word of a line; the handler gets the rest and returns what to print. */
    public void verb(String name, BiFunction<Console, String, String> handler) {
        verbs.put(name, handler);
    }

    /** Adds a detail to each line of {@code entities}: the function gives extra text, or null. */
    public void entityInfo(Function<class_1297, String> info) {
        entityInfo.add(info);
    }

    /** Runs one line and returns everything it printed, lines joined by "\n". */
    public String run(String line) {
        // Trailing spaces are kept for the verbs: "complete /lb call " completes an empty last word.
        String trimmed = line.stripLeading();
        String result;
        if (trimmed.isBlank() || trimmed.startsWith("#")) {
            result = "";
        } else if (trimmed.startsWith("/")) {
            result = command(current.getCommandSource(), trimmed.stripTrailing());
        } else {
            int space = trimmed.indexOf(' ');
            String verb = space < 0 ? trimmed : trimmed.substring(0, space);
            String rest = space < 0 ? "" : trimmed.substring(space + 1).stripLeading();
            BiFunction<Console, String, String> handler = verbs.get(verb);
            result = handler == null ? "Unknown console verb: " + verb + " (try help)" : handler.apply(this, rest);
        }
        List<String> lines = server.takeOutput();
        if (result != null && !result.isEmpty()) {
            lines.add(result);
        }
        return String.join("\n", lines);
    }

    private String command(class_2168 source, String command) {
        if (!command.startsWith("/")) {
            return "Commands start with /";
        }
        server.getCommandManager().execute(source, command.stripTrailing());
        return "";
    }

    private String runAs(String rest) {
        int space = rest.indexOf(' ');
        if (space < 0) {
            return "Usage: as <name> <line>";
        }
        class_3222 previous = current;
        current = player(rest.substring(0, space));
        try {
            String out = run(rest.substring(space + 1));
            if (!out.isEmpty()) {
                server.print(out);
            }
            return "";
        } finally {
            current = previous;
        }
    }

    private String complete(String rest) {
        if (!rest.startsWith("/")) {
            return "Usage: complete /<partial command>";
        }
        try {
            List<String> completions = server.getCommandManager().getDispatcher()
                    .getCompletions(rest.substring(1), current.getCommandSource());
            return completions.isEmpty() ? "(no completions)" : String.join("\n", completions);
        } catch (CommandSyntaxException e) {
            return e.getMessage();
        }
    }

    private String entities(String rest) {
        List<String> lines = new ArrayList<>();
        for (class_1297 entity : world().getEntities()) {
            String name = label(entity, "-");
            StringBuilder line = new StringBuilder(String.format(Locale.ROOT, "#%d %s %s at %.2f, %.2f, %.2f",
                    entity.method_5628(), entity.getType(), name,
                    entity.method_23317(), entity.method_23318(), entity.method_23321()));
            for (Function<class_1297, String> info : entityInfo) {
                String extra = info.apply(entity);
                if (extra != null && !extra.isEmpty()) {
                    line.append(' ').append(extra);
                }
            }
            lines.add(line.toString());
        }
        return lines.isEmpty() ? "(no entities)" : String.join("\n", lines);
    }

    /** A player's name, or an entity's custom name in quotes; the fallback for an entity with neither. */
    static String label(class_1297 entity, String fallback) {
        return entity instanceof class_1657 player ? player.method_7334().getName()
                : entity.method_5797() != null ? "\"" + entity.method_5797().getString() + "\"" : fallback;
    }
}
