// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * The English translations: every assets/&lt;namespace&gt;/lang/en_us.json on the classpath, read
 * once. A missing key translates to the key itself; "%s" and "%n$s" take the arguments in order.
 */
public final class Language {
    private static Map<String, String> translations;

    private Language() {
    }

    /**
     * Translations load once, on the first call, from the English files only, and never change
     * after that. In the game, a change of language or a resource reload installs a new Language
     * instance for the player's chosen language.
     */
    public static synchronized Map<String, String> translations() {
        if (translations == null) {
            translations = load();
        }
        return translations;
    }

    public static String translate(String key, Object... args) {
        String pattern = translations().get(key);
        if (pattern == null) {
            return key;
        }
        return format(pattern, args);
    }

    static String format(String pattern, Object[] args) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) {
                out.append(c);
                continue;
            }
            char d = pattern.charAt(i + 1);
            if (d == '%') {
                out.append('%');
                i++;
            } else if (d == 's') {
                out.append(next < args.length ? String.valueOf(args[next]) : "");
                next++;
                i++;
            } else if (Character.isDigit(d)) {
                int j = i + 1;
                while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
                if (j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                    int index = Integer.parseInt(pattern.substring(i + 1, j)) - 1;
                    out.append(index >= 0 && index < args.length ? String.valueOf(args[index]) : "");
                    i = j + 1;
                } else {
                    out.append(c);
                }
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static Map<String, String> load() {
        Map<String, String> result = new HashMap<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = Language.class.getClassLoader();
        try {
            Enumeration<URL> roots = loader.getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    readDirectory(Paths.get(root.toURI()), result);
                } else if ("jar".equals(root.getProtocol())) {
                    readJar(((JarURLConnection) root.openConnection()).getJarFile(), result);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static void readDirectory(Path assets, Map<String, String> result) throws IOException {
        try (Stream<Path> namespaces = Files.list(assets)) {
            for (Path namespace : (Iterable<Path>) namespaces.sorted()::iterator) {
                Path file = namespace.resolve("lang").resolve("en_us.json");
                if (Files.isRegularFile(file)) {
                    try (InputStream in = Files.newInputStream(file)) {
                        read(in, result);
                    }
                }
            }
        }
    }

    private static void readJar(JarFile jar, Map<String, String> result) throws IOException {
        Enumeration<JarEntry> entries = jar.entries();
        while (entries.hasMoreElements()) {
            JarEntry entry = entries.nextElement();
            if (entry.getName().matches("assets/[^/]+/lang/en_us\\.json")) {
                try (InputStream in = jar.getInputStream(entry)) {
                    read(in, result);
                }
            }
        }
    }

    private static void read(InputStream in, Map<String, String> result) {
        JsonObject object = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            result.put(e.getKey(), e.getValue().getAsString());
        }
    }
}
