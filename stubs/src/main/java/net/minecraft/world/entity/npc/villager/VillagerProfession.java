// Stand-in for Minecraft's VillagerProfession, with the keys of the professions a world needs.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class VillagerProfession {
    public static final ResourceKey<VillagerProfession> NONE = new ResourceKey<>(Identifier.withDefaultNamespace("none"));
    public static final ResourceKey<VillagerProfession> NITWIT = new ResourceKey<>(Identifier.withDefaultNamespace("nitwit"));
    public static final ResourceKey<VillagerProfession> FARMER = new ResourceKey<>(Identifier.withDefaultNamespace("farmer"));
}
