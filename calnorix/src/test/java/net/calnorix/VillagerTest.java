/*
 * Tests villager healing, golem targeting and trade experience by ticking and calling game objects
 * directly in a test level. Each test restarts the mod, then changes CONFIG fields itself. At 20
 * ticks a second, the default 5 second delay is 100 ticks and the 1 second interval is 20 ticks,
 * and each heal adds one health point.
 */
package net.calnorix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;

class VillagerTest {
    private final ServerLevel level = new ServerLevel();

    @BeforeEach
    void start() {
        TestHost.start();
    }

    private Villager hurtVillager(ResourceKey<VillagerProfession> profession, int villagerLevel) {
        Villager villager = new Villager(level);
        villager.setVillagerData(new VillagerData(BuiltInRegistries.VILLAGER_PROFESSION.getOrThrow(profession), villagerLevel));
        villager.setHealth(10);
        return villager;
    }

    private static float healthAfter(Villager villager, int ticks) {
        for (int i = 0; i < ticks; i++) villager.tick();
        return villager.getHealth();
    }

    @Test
    void hurtVillagerHealsAfterTheDelayThenEveryInterval() {
        Villager villager = hurtVillager(VillagerProfession.FARMER, 1);
        // Ticks 1 to 99 heal nothing, tick 100 heals to 11, then tick 120 heals to 12.
        assertEquals(10, healthAfter(villager, 99));
        assertEquals(11, healthAfter(villager, 1));
        assertEquals(11, healthAfter(villager, 19));
        assertEquals(12, healthAfter(villager, 1));
        // One particle appears per heal while particles are on.
        assertEquals(2, level.particles.size());

        villager.hurtTime = 1;
        // After the hurt, 100 ticks pass without healing and the next tick heals.
        assertEquals(12, healthAfter(villager, 100), "being hurt restarts the wait");
        assertEquals(13, healthAfter(villager, 1));

        CalnoRix.CONFIG.villagerRegenParticles = false;
        healthAfter(villager, 20);
        // The heal to 13 made the third particle; this heal, with particles off, adds none.
        assertEquals(3, level.particles.size());
    }

    @Test
    void onlyWorkingVillagersOfTheMinimumLevelHealAndSleepOnlyWaitsForSleep() {
        CalnoRix.CONFIG.minimumRegenProfessionLevel = 3;
        assertEquals(10, healthAfter(hurtVillager(VillagerProfession.FARMER, 2), 200));
        // 100 ticks for the first point and 4 × 20 ticks for four more give 10 + 5 = 15 after 180
        // ticks.
        assertEquals(15, healthAfter(hurtVillager(VillagerProfession.FARMER, 3), 180));
        CalnoRix.CONFIG.minimumRegenProfessionLevel = 1;
        assertEquals(10, healthAfter(hurtVillager(VillagerProfession.NONE, 5), 200));
        // Villagers with no profession, or with the nitwit one, do not heal even at level 5.
        assertEquals(10, healthAfter(hurtVillager(VillagerProfession.NITWIT, 5), 200));

        CalnoRix.CONFIG.regenOnlyWhileSleeping = true;
        Villager villager = hurtVillager(VillagerProfession.FARMER, 1);
        assertEquals(10, healthAfter(villager, 200));
        villager.startSleeping(new BlockPos(0, 0, 0));
        // Awake for 200 ticks it stays at 10; asleep, it gains a point within 100 ticks.
        assertEquals(11, healthAfter(villager, 100));
    }

    @Test
    void golemsSpareAllPlayersWhenSet() {
        IronGolem golem = new IronGolem(level);
        ServerPlayer player = new ServerPlayer(level);
        assertTrue(golem.canAttack(player));
        CalnoRix.CONFIG.disableGolemRetaliation = true;
        assertFalse(golem.canAttack(player));
        // The option spares players only; a villager can still be attacked.
        assertTrue(golem.canAttack(new Villager(level)));
    }

    private Villager trade(int offerXp) {
        Villager villager = hurtVillager(VillagerProfession.FARMER, 1);
        villager.notifyTrade(new MerchantOffer(new ItemCost(Items.EMERALD, 5), new ItemStack(Items.IRON_AXE), 12, offerXp, 0.05f));
        return villager;
    }

    private int playerXpOfTrade(int offerXp) {
        int before = level.experience;
        trade(offerXp);
        // The trade's experience is read as the change in the level's experience counter.
        return level.experience - before;
    }

    private int villagerXpOfTrade(int offerXp) {
        return trade(offerXp).getVillagerXp();
    }

    @Test
    void playerTradeXpIsMultipliedAndGuaranteed() {
        int vanilla = playerXpOfTrade(10);
        assertTrue(vanilla >= 3 && vanilla <= 6);
        CalnoRix.CONFIG.villagerXpMultiplier = 3.0;
        int tripled = playerXpOfTrade(10);
        // The multiplier scales the rolled amount, so only multiples of 3 from 9 to 18 can appear.
        assertTrue(tripled >= 9 && tripled <= 18 && tripled % 3 == 0, "3x of 3 to 6: " + tripled);
        CalnoRix.CONFIG.villagerXpMultiplier = 1.0;
        CalnoRix.CONFIG.minGuaranteedTradeXp = 20;
        // A minimum of 20 exceeds any rolled 3 to 6, so the result is exactly 20.
        assertEquals(20, playerXpOfTrade(10));
    }

    @Test
    void villagerTradeXpIsMultipliedAndGuaranteedWhenTheOfferGivesAny() {
        assertEquals(4, villagerXpOfTrade(4));
        CalnoRix.CONFIG.villagerXpMultiplier = 2.5;
        assertEquals(10, villagerXpOfTrade(4));
        CalnoRix.CONFIG.minGuaranteedTradeXp = 15;
        // The multiplier is still 2.5: 4 × 2.5 = 10 is raised to the minimum of 15.
        assertEquals(15, villagerXpOfTrade(4));
        // An offer worth no villager experience stays at 0 despite the minimum.
        assertEquals(0, villagerXpOfTrade(0));
    }
}
