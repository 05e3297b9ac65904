// Stand-in for Fabric Loader: finds the mods (every fabric.mod.json on the class path and in the jars of
// <game dir>/mods), answers which are loaded and creates their entrypoints. The game dir is the system
// property fabric.gameDir, else the working folder; it is read when the loader is first asked.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoader {
    private static FabricLoader instance;

    private final Path gameDir = Path.of(System.getProperty("fabric.gameDir", ".")).toAbsolutePath().normalize();
    private final Map<String, Mod> mods = new LinkedHashMap<>();

    private FabricLoader() {
        for (JsonObject json : classPathMods()) add(json);
        Path modsDir = gameDir.resolve("mods");
        if (!Files.isDirectory(modsDir)) return;
        try (Stream<Path> files = Files.list(modsDir)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".jar")).sorted().toList()) {
                try (JarFile jar = new JarFile(file.toFile())) {
                    var entry = jar.getEntry("fabric.mod.json");
                    if (entry == null) continue;
                    try (Reader reader = new InputStreamReader(jar.getInputStream(entry), StandardCharsets.UTF_8)) {
                        add(JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the mods folder " + modsDir, e);
        }
    }

    public static synchronized FabricLoader getInstance() {
        if (instance == null) instance = new FabricLoader();
        return instance;
    }

    /** The fabric.mod.json files on the class path, the only mods whose classes and mixins can load. */
    public static List<JsonObject> classPathMods() {
        List<JsonObject> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    found.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
        return found;
    }

    private void add(JsonObject json) {
        String id = json.get("id").getAsString();
        mods.putIfAbsent(id, new Mod(id, json.has("name") ? json.get("name").getAsString() : id, json));
    }

    public Path getGameDir() {
        return gameDir;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /**
     * Only mods with a fabric.mod.json found here count, so built-in entries such as minecraft and
     * java are absent, unlike Fabric Loader, where isModLoaded("minecraft") is true.
     */
    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    public java.util.Collection<ModContainer> getAllMods() {
        return Collections.unmodifiableCollection(mods.values());
    }

    /**
     * Each call constructs new instances and accepts only plain class names, while Fabric Loader
     * creates each entrypoint once and also accepts adapter objects and method or field
     * references.
     */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (Mod mod : mods.values()) {
            JsonObject all = mod.json.getAsJsonObject("entrypoints");
            if (all == null || !all.has(key)) continue;
            for (JsonElement name : all.getAsJsonArray(key)) {
                try {
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name + " of " + mod.id, e);
                }
            }
        }
        return entrypoints;
    }

    private record Mod(String id, String name, JsonObject json) implements ModContainer, ModMetadata {
        @Override
        public ModMetadata getMetadata() {
            return this;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }
    }
}
