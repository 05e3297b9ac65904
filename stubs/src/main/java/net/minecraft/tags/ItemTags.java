// Stand-in for Minecraft's ItemTags: the item tags the mod and the stand-in world use.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> AXES = new TagKey<>(Identifier.withDefaultNamespace("axes"));
    public static final TagKey<Item> PICKAXES = new TagKey<>(Identifier.withDefaultNamespace("pickaxes"));
}
