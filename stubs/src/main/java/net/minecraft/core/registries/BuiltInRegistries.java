// Stand-in for Minecraft's BuiltInRegistries: the villager professions.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.npc.villager.VillagerProfession;

public class BuiltInRegistries {
    /**
     * Only three professions here; the game registers more.
     */
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION = new Registry<VillagerProfession>()
            .register(VillagerProfession.NONE, new VillagerProfession())
            .register(VillagerProfession.NITWIT, new VillagerProfession())
            .register(VillagerProfession.FARMER, new VillagerProfession());
}
