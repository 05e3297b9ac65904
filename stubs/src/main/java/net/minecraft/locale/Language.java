// Stand-in for Minecraft's Language: English texts from assets/<mod id>/lang/en_us.json of every loaded mod.
// An unknown key stands for itself; %s takes the arguments, texts among them as their strings.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.network.chat.Component;

public class Language {
    private static Language instance;
    private final Map<String, String> texts = new HashMap<>();

    private Language() {
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            String file = "assets/" + mod.getMetadata().getId() + "/lang/en_us.json";
            try (InputStream in = ClassLoader.getSystemResourceAsStream(file)) {
                if (in == null) continue;
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(entry -> texts.put(entry.getKey(), entry.getValue().getAsString()));
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
    }

    public static synchronized Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    /**
     * The game's Language has no such method; its translatable texts fill in their arguments
     * themselves.
     */
    public String format(String key, Object... args) {
        Object[] shown = new Object[args.length];
        // Texts become plain strings here, losing their style.
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component text ? text.getString() : args[i];
        return String.format(texts.getOrDefault(key, key), shown);
    }
}
