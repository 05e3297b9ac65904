/*
 * Breaks a connected cluster of ore of the same family as the start block, spawning its drops and
 * experience and taking one durability from the held tool per block. A breadth-first search uses a
 * queue and a visited set over all 26 surrounding positions, expands only from blocks it actually
 * removed, and stops at a configured limit clamped to 1–256. Ore detection and families are plain
 * substring tests on the block's description id.
 */
package net.calnorix.util;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.calnorix.CalnoRix;

public class ChainMining {

    public static void executeVeinMining(ServerLevel world, ServerPlayer player, BlockPos startPos, BlockState startState) {
        int configLimit = Mth.clamp(CalnoRix.CONFIG.maxQuickMiningBlocks, 1, 256);
        String originalOreFamily = getOreFamily(startState);
        int brokenBlocks = 0;

        Queue<BlockPos> queue = new ArrayDeque<>();
        // Positions are marked visited when queued, so each is considered at most once even if it
        // neighbours several broken blocks.
        Set<BlockPos> visited = new HashSet<>();
        queue.add(startPos);
        visited.add(startPos);

        Registry<Enchantment> enchantmentRegistry = world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);

        Holder.Reference<Enchantment> silkTouchHolder = enchantmentRegistry.getOrThrow(Enchantments.SILK_TOUCH);

        // The start position passes the same checks as any other, so if it no longer holds a
        // matching ore, nothing is broken and no neighbour is ever queued.
        while (!queue.isEmpty() && brokenBlocks < configLimit) {
            BlockPos currentPos = queue.poll();
            if (currentPos == null || !world.isLoaded(currentPos)) continue;

            BlockState currentState = world.getBlockState(currentPos);
            if (!isValidOre(currentState)) continue;
            if (!getOreFamily(currentState).equals(originalOreFamily)) continue;
            if (!player.hasCorrectToolForDrops(currentState)) continue;

            ItemStack mainHandItem = player.getMainHandItem();
            // Ends the whole run once the hand is empty, such as after the tool broke on the
            // previous block.
            if (mainHandItem.isEmpty()) break;

            // --- 1: 在破坏前获取掉落物列表 ---
            // 方块实体传入 null
            List<ItemStack> calculatedDrops = Block.getDrops(currentState, world, currentPos, null, player, mainHandItem);

            // 计算经验
            int xpToDrop = 0;
            // 使用实体化的附魔 Holder 进行检测，精准采集时不掉经验
            if (EnchantmentHelper.getItemEnchantmentLevel(silkTouchHolder, mainHandItem) == 0) {
                // Experience and the drop list above are both taken from the state read before
                // removeBlock, since the position no longer holds the ore afterwards; silk touch
                // suppresses only the experience.
                xpToDrop = calculateXp(currentState, world.getRandom());
            }

            // --- 2: 执行破坏流程 ---
            // removeBlock 会触发方块移除
            if (!world.removeBlock(currentPos, false)) continue;

            // --- 3: 处理掉落与经验 ---
            for (ItemStack drop : calculatedDrops) {
                Block.popResource(world, currentPos, drop);
            }

            if (xpToDrop > 0) {
                ExperienceOrb.award(world, Vec3.atCenterOf(currentPos), xpToDrop);
            }

            // --- 4: 耐久处理 ---
            // hurtAndBreak 的参数：(amount, level, entity, onBroken)
            mainHandItem.hurtAndBreak(1, world, player, item -> player.onEquippedItemBroken(item, EquipmentSlot.MAINHAND));

            // Only blocks that were actually removed reach this point, so a failed removeBlock
            // costs no drops, durability or count and does not expand its neighbours.
            brokenBlocks++;
            addNeighbors(world, currentPos, queue, visited);
        }

        player.containerMenu.broadcastChanges();
    }

    public static boolean isValidOre(BlockState state) {
        if (state == null) return false;
        String id = state.getBlock().getDescriptionId().toLowerCase();
        return id.contains("ore") || id.contains("debris") || id.contains("quartz");
    }

    /**
     * The first matching substring wins, so block.minecraft.deepslate_diamond_ore maps to diamond
     * and chains with plain diamond ore; an id with none of the listed substrings is its own
     * family and only chains with the same block.
     */
    public static String getOreFamily(BlockState state) {
        String id = state.getBlock().getDescriptionId().toLowerCase();
        if (id.contains("coal")) return "coal";
        if (id.contains("iron")) return "iron";
        if (id.contains("diamond")) return "diamond";
        if (id.contains("gold")) return "gold";
        if (id.contains("lapis")) return "lapis";
        if (id.contains("redstone")) return "redstone";
        if (id.contains("emerald")) return "emerald";
        if (id.contains("copper")) return "copper";
        if (id.contains("quartz")) return "quartz";
        if (id.contains("netherite") || id.contains("debris")) return "debris";
        return id;
    }

    /**
     * Experience ranges per family: coal 0–2, diamond and emerald 3–7, lapis and quartz 2–5,
     * redstone 1–4, gold 2–5 only when the id contains nether, and 0 for iron, copper, debris and
     * anything else.
     */
    private static int calculateXp(BlockState state, RandomSource rand) {
        String family = getOreFamily(state);
        switch (family) {
            case "coal": return rand.nextInt(3);
            case "diamond", "emerald": return 3 + rand.nextInt(5);
            case "lapis", "quartz": return 2 + rand.nextInt(4);
            case "redstone": return 1 + rand.nextInt(4);
            case "gold":
                if (state.getBlock().getDescriptionId().contains("nether")) return 2 + rand.nextInt(4);
                return 0;
            default: return 0;
        }
    }

    private static void addNeighbors(ServerLevel world, BlockPos center, Queue<BlockPos> queue, Set<BlockPos> visited) {
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    if (x == 0 && y == 0 && z == 0) continue;
                    BlockPos neighbor = center.offset(x, y, z);
                    // Unloaded neighbours still go into visited, so they are never queued later in
                    // this run, even if reached from another block.
                    if (visited.add(neighbor) && world.isLoaded(neighbor)) {
                        queue.add(neighbor);
                    }
                }
            }
        }
    }
}
