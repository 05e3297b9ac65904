// Stand-in for Minecraft's BlockTags: the block tags the mod and the stand-in world use.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> LOGS = new TagKey<>(Identifier.withDefaultNamespace("logs"));
    public static final TagKey<Block> LEAVES = new TagKey<>(Identifier.withDefaultNamespace("leaves"));
    public static final TagKey<Block> WART_BLOCKS = new TagKey<>(Identifier.withDefaultNamespace("wart_blocks"));
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = new TagKey<>(Identifier.withDefaultNamespace("mineable/pickaxe"));
}
