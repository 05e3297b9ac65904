// Stand-in for Minecraft's IronGolem: it may attack any living target.
package net.minecraft.world.entity.animal.golem;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class IronGolem extends LivingEntity {
    public IronGolem(Level level) {
        super(level, 100.0f);
    }

    public boolean canAttack(LivingEntity target) {
        return target != null && target.isAlive();
    }
}
