// Stand-in for Minecraft's Blocks: the blocks the mod names and those a small world needs.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;

public class Blocks {
    public static final Block AIR = new Block("air");
    public static final Block STONE = new Block("stone", BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block COAL_ORE = new Block("coal_ore", BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block IRON_ORE = new Block("iron_ore", BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block DEEPSLATE_IRON_ORE = new Block("deepslate_iron_ore", BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block DIAMOND_ORE = new Block("diamond_ore", BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block OAK_LOG = new Block("oak_log", BlockTags.LOGS);
    public static final Block BIRCH_LOG = new Block("birch_log", BlockTags.LOGS);
    public static final Block OAK_LEAVES = new LeavesBlock("oak_leaves");
    /**
     * Stems and hyphae carry no tags here, though the game's log tag takes in all of them.
     */
    public static final Block WARPED_STEM = new Block("warped_stem");
    public static final Block STRIPPED_WARPED_STEM = new Block("stripped_warped_stem");
    public static final Block WARPED_HYPHAE = new Block("warped_hyphae");
    public static final Block STRIPPED_WARPED_HYPHAE = new Block("stripped_warped_hyphae");
    public static final Block CRIMSON_STEM = new Block("crimson_stem");
    public static final Block STRIPPED_CRIMSON_STEM = new Block("stripped_crimson_stem");
    public static final Block CRIMSON_HYPHAE = new Block("crimson_hyphae");
    public static final Block STRIPPED_CRIMSON_HYPHAE = new Block("stripped_crimson_hyphae");
    public static final Block SHROOMLIGHT = new Block("shroomlight");
}
