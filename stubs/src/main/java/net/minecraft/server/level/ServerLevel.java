// Stand-in for Minecraft's ServerLevel: the server's world, keeping the particles, break effects and
// experience it hands out where a test can read them.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    public final List<ParticleOptions> particles = new ArrayList<>();
    /** Blocks broken with the game's particles and sound. */
    public int breakEffects;
    /** Experience handed out as orbs. */
    public int experience;
    private final RandomSource random = RandomSource.create();
    private final RegistryAccess registryAccess = new RegistryAccess();

    public ServerLevel() {
        super(false);
    }

    public RandomSource getRandom() {
        return random;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(type);
        return count;
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        breakEffects++;
        if (dropBlock) {
            for (ItemStack drop : Block.getDrops(state, this, pos, null, breaker, ItemStack.EMPTY)) Block.popResource(this, pos, drop);
        }
        return removeBlock(pos, false);
    }
}
