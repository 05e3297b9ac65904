// Stand-in for Minecraft's LivingEntity: health, the hurt timer and sleep.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    /** Ticks left of the hurt animation; set when the entity is hurt and counted down each tick. */
    public int hurtTime;
    private final float maxHealth;
    private float health;
    private BlockPos sleepingPos;

    protected LivingEntity(Level level, float maxHealth) {
        super(level);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, maxHealth));
    }

    public void heal(float amount) {
        if (health > 0) setHealth(health + amount);
    }

    public boolean isAlive() {
        return health > 0;
    }

    public boolean isSleeping() {
        return sleepingPos != null;
    }

    public void startSleeping(BlockPos pos) {
        sleepingPos = pos;
    }

    public void tick() {
        if (hurtTime > 0) hurtTime--;
    }
}
