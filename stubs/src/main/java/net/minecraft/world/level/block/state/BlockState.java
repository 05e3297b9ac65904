// Stand-in for Minecraft's BlockState: a block with the values of its properties.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * setValue adds a missing property here, unlike Minecraft, which throws IllegalArgumentException.
 */
public record BlockState(Block getBlock, Map<Property<?>, Comparable<?>> values) {
    public boolean is(TagKey<Block> tag) {
        return getBlock.tags().contains(tag);
    }

    public boolean is(Block block) {
        return getBlock == block;
    }

    /**
     * Only AIR counts; Minecraft also counts cave and void air.
     */
    public boolean isAir() {
        return getBlock == Blocks.AIR;
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!hasProperty(property)) throw new IllegalArgumentException("No property " + property + " on " + getBlock);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>> BlockState setValue(Property<T> property, T value) {
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(getBlock, changed);
    }
}
