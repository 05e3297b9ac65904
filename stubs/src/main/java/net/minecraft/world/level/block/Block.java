// Stand-in for Minecraft's Block: a block type with its tags, default state and item; it drops its own item.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    private final Set<TagKey<Block>> tags;
    private final Item item;
    private BlockState defaultState = new BlockState(this, Map.of());

    @SafeVarargs
    public Block(String name, TagKey<Block>... tags) {
        this.name = name;
        this.tags = Set.of(tags);
        this.item = new Item(name, 64, 0);
    }

    protected final void registerDefaultState(BlockState state) {
        defaultState = state;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public Set<TagKey<Block>> tags() {
        return tags;
    }

    public Item asItem() {
        return item;
    }

    public String getDescriptionId() {
        return "block.minecraft." + name;
    }

    /**
     * Always one of the block's own item, ignoring the tool, where the game rolls the loot table.
     */
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        return state.isAir() ? List.of() : List.of(new ItemStack(state.getBlock().asItem()));
    }

    /**
     * Stored in a list, not spawned as an item entity.
     */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (!stack.isEmpty()) level.drops.add(stack);
    }

    @Override
    public String toString() {
        return name;
    }
}
