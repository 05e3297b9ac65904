// Stand-in for Minecraft's RegistryAccess: the world's data-driven registries (here the enchantments).
package net.minecraft.core;

import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public class RegistryAccess {
    /**
     * Only the enchantment registry, holding only silk touch; the game has many more.
     */
    private final Map<ResourceKey<?>, Registry<?>> registries = Map.of(
            Registries.ENCHANTMENT, new Registry<Enchantment>().register(Enchantments.SILK_TOUCH, new Enchantment()));

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<T> registry = (Registry<T>) registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key);
        return registry;
    }
}
