// Stand-in for Minecraft's VillagerData: a villager's profession and level (1 to 5).
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.Holder;

public record VillagerData(Holder<VillagerProfession> profession, int level) {
}
