// Stand-in for Minecraft's Villager: ticks, and trades. A trade uses the offer, rewards the player with
// 3 to 6 experience as an orb and adds the offer's experience to the villager's own.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Villager extends LivingEntity {
    private VillagerData villagerData = new VillagerData(BuiltInRegistries.VILLAGER_PROFESSION.getOrThrow(VillagerProfession.NONE), 1);
    private int villagerXp;

    public Villager(Level level) {
        super(level, 20.0f);
    }

    public VillagerData getVillagerData() {
        return villagerData;
    }

    public void setVillagerData(VillagerData villagerData) {
        this.villagerData = villagerData;
    }

    public int getVillagerXp() {
        return villagerXp;
    }

    @Override
    public void tick() {
        super.tick();
    }

    public void notifyTrade(MerchantOffer offer) {
        offer.increaseUses();
        rewardTradeXp(offer);
    }

    private void rewardTradeXp(MerchantOffer offer) {
        int playerXp = 3 + random.nextInt(4);
        villagerXp += offer.getXp();
        if (level() instanceof ServerLevel serverLevel) {
            ExperienceOrb.award(serverLevel, new Vec3(getX(), getY() + 0.5, getZ()), playerXp);
        }
    }
}
