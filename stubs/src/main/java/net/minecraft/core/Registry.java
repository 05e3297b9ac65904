// Stand-in for Minecraft's Registry: values under resource keys, each with one Holder.Reference.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<ResourceKey<T>, Holder.Reference<T>> entries = new LinkedHashMap<>();

    /**
     * A key registered twice is silently replaced here, while the game's registry throws on a
     * duplicate key.
     */
    public Registry<T> register(ResourceKey<T> key, T value) {
        entries.put(key, new Holder.Reference<>(value));
        return this;
    }

    public Identifier getKey(T value) {
        for (Map.Entry<ResourceKey<T>, Holder.Reference<T>> entry : entries.entrySet()) {
            if (entry.getValue().value() == value) return entry.getKey().identifier();
        }
        return null;
    }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        Holder.Reference<T> holder = entries.get(key);
        if (holder == null) throw new IllegalStateException("Missing key in registry: " + key);
        return holder;
    }
}
