// Stand-in for Minecraft's Item: an item type with its stack size, durability and tags.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.tags.TagKey;

public class Item {
    private final String name;
    private final int maxStackSize;
    private final int maxDamage;
    private final Set<TagKey<Item>> tags;

    @SafeVarargs
    public Item(String name, int maxStackSize, int maxDamage, TagKey<Item>... tags) {
        this.name = name;
        this.maxStackSize = maxStackSize;
        this.maxDamage = maxDamage;
        this.tags = Set.of(tags);
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public Set<TagKey<Item>> tags() {
        return tags;
    }

    @Override
    public String toString() {
        return name;
    }
}
