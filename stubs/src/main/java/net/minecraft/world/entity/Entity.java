// Stand-in for Minecraft's Entity: something in a level, at a position.
package net.minecraft.world.entity;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public abstract class Entity {
    protected final RandomSource random = RandomSource.create();
    private final Level level;
    // Every entity of the small world stands at the origin.
    private final double x = 0;
    private final double y = 0;
    private final double z = 0;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public RandomSource getRandom() {
        return random;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
