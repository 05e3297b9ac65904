// Stand-in for Minecraft's LeavesBlock: leaves, persistent when a player placed them.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Default state holds only PERSISTENT, unlike Minecraft's, which also has distance and
 * waterlogged.
 */
public class LeavesBlock extends Block {
    public static final BooleanProperty PERSISTENT = BooleanProperty.create("persistent");

    public LeavesBlock(String name) {
        super(name, BlockTags.LEAVES);
        registerDefaultState(new BlockState(this, Map.of(PERSISTENT, false)));
    }
}
