// The example: a stand-in for the host's part. It starts the mods' `main` entrypoints, opens the `modmenu`
// config screen, prints it and switches vein mining and tree felling on there, then breaks an ore vein
// and a tree, lets a hurt villager heal and makes one trade in a small world, printing each result.
package net.fabricmc.loader.impl;

import java.util.List;

import com.terraformersmc.modmenu.api.ModMenuApi;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Blocks;

public class ExampleServer {
    @SuppressWarnings("unchecked")
    public static void main(String[] args) {
        FabricLoader loader = FabricLoader.getInstance();
        System.out.println("Game folder: " + loader.getGameDir());
        loader.getAllMods().forEach(mod -> System.out.println("Mod: " + mod.getMetadata().getName()));
        // Fabric Loader runs the main entrypoints itself at startup, but here the example calls
        // them.
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);

        for (ModMenuApi api : loader.getEntrypoints("modmenu", ModMenuApi.class)) {
            YACLScreen screen = (YACLScreen) api.getModConfigScreenFactory().create(null);
            System.out.println("\n== " + screen.getTitle().getString() + " ==");
            for (Option<?> option : screen.options()) {
                System.out.println(option.name().getString() + ": " + option.formatValue().getString() + (option.available() ? "" : " (locked)"));
                if (List.of("Quick Mining", "Rapid Wood Cutting").contains(option.name().getString())) ((Option<Boolean>) option).requestSet(true);
            }
            screen.finishOrSave();
            System.out.println("Saved with Quick Mining and Rapid Wood Cutting on.");
        }

        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);

        for (int x = 0; x < 5; x++) level.setBlock(new BlockPos(x, 10, 0), Blocks.IRON_ORE.defaultBlockState(), 3);
        level.setBlock(new BlockPos(-1, 10, 0), Blocks.STONE.defaultBlockState(), 3);
        ItemStack pickaxe = new ItemStack(Items.IRON_PICKAXE);
        player.setItemSlot(EquipmentSlot.MAINHAND, pickaxe);
        player.gameMode.destroyBlock(new BlockPos(0, 10, 0));
        System.out.println("\nMined a vein of 5 iron ores: drops " + level.drops + ", " + level.experience
                + " XP, pickaxe damage " + pickaxe.getDamageValue() + ", stone still there: " + level.getBlockState(new BlockPos(-1, 10, 0)).is(Blocks.STONE));

        level.drops.clear();
        for (int y = 0; y < 5; y++) level.setBlock(new BlockPos(20, y, 0), Blocks.OAK_LOG.defaultBlockState(), 3);
        for (int x = 19; x <= 21; x++) for (int z = -1; z <= 1; z++) level.setBlock(new BlockPos(x, 5, z), Blocks.OAK_LEAVES.defaultBlockState(), 3);
        ItemStack axe = new ItemStack(Items.IRON_AXE);
        player.setItemSlot(EquipmentSlot.MAINHAND, axe);
        player.gameMode.destroyBlock(new BlockPos(20, 0, 0));
        System.out.println("Felled a tree of 5 logs and 9 leaves: drops " + level.drops + ", axe damage " + axe.getDamageValue()
                + ", top leaf left: " + !level.getBlockState(new BlockPos(20, 5, 0)).isAir());

        Villager villager = new Villager(level);
        villager.setVillagerData(new VillagerData(BuiltInRegistries.VILLAGER_PROFESSION.getOrThrow(VillagerProfession.FARMER), 2));
        villager.setHealth(10);
        for (int tick = 0; tick < 200; tick++) villager.tick();
        System.out.println("\nA farmer at 10 health after 200 ticks (10 s): " + villager.getHealth() + " health, " + level.particles.size() + " particle bursts");

        MerchantOffer offer = new MerchantOffer(new ItemCost(Items.EMERALD, 10), new ItemStack(Items.IRON_PICKAXE), 12, 10, 0.05f);
        int xpBefore = level.experience;
        System.out.println("Trade: pay " + offer.getCostA() + " for " + offer.getResult());
        villager.notifyTrade(offer);
        System.out.println("After the trade: player got " + (level.experience - xpBefore) + " XP, the villager has " + villager.getVillagerXp() + " XP");
    }
}
