// Stand-in for Minecraft's Items: the tools and the currency a small world needs.
package net.minecraft.world.item;

import net.minecraft.tags.ItemTags;

public class Items {
    public static final Item IRON_PICKAXE = new Item("iron_pickaxe", 1, 250, ItemTags.PICKAXES);
    public static final Item IRON_AXE = new Item("iron_axe", 1, 250, ItemTags.AXES);
    public static final Item EMERALD = new Item("emerald", 64, 0);
}
