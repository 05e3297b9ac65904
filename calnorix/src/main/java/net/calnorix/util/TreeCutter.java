/*
 * Fells a tree from a starting log, then clears its leaves. Logs are walked breadth-first through
 * all 26 neighbours. Each log is broken with the axe and costs one durability point, up to a
 * configured cap. The walk stops early once the main hand no longer holds an axe. Leaves touching
 * the broken logs then seed a second breadth-first sweep that removes leaves not near any other
 * log. isValidTree is a separate check that looks upward from a position for leaves, and
 * isLogBlock and isLeafBlock decide which blocks each pass treats as wood or foliage.
 */
package net.calnorix.util;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.calnorix.CalnoRix;

public class TreeCutter {

    public static void executeCascadeCut(ServerLevel world, ServerPlayer player, BlockPos startPos, BlockState blockState, ItemStack axe) {
        // Config 0 becomes 1 and 1000 becomes 512, while the leaf limit below has a floor of 100
        // and no ceiling.
        int logLimit = Mth.clamp(CalnoRix.CONFIG.maxRapidWoodCuttingBlocks, 1, 512);
        int totalLeavesLimit = Math.max(100, CalnoRix.CONFIG.rapidWoodCuttingVolumeLimit);
        boolean disableParticles = CalnoRix.CONFIG.disableTreeCuttingParticles;
        
        int brokenLogs = 0;
        Queue<BlockPos> queue = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();
        // Holds every broken log position; it seeds the leaf sweep and marks which nearby logs no
        // longer count as another tree.
        Set<BlockPos> destroyedLogs = new HashSet<>(); 
        
        // Marking the start visited keeps the neighbour expansion from queueing it again.
        queue.add(startPos); visited.add(startPos);

        // 动态破坏原木
        while (!queue.isEmpty() && brokenLogs < logLimit) {
            BlockPos currentPos = queue.poll();
            // Skipped positions neither count toward the limit nor expand, so the walk spreads
            // only through logs.
            if (currentPos == null || !world.isLoaded(currentPos)) continue;
            BlockState currentState = world.getBlockState(currentPos);
            if (!isLogBlock(currentState)) continue;
            // Reads the current main hand rather than the passed stack, so the loop ends once the
            // axe breaks and the hand empties or the player switches to a non-axe item.
            if (player.getMainHandItem().isEmpty() || !player.getMainHandItem().is(ItemTags.AXES)) break;

            destroyedLogs.add(currentPos); 
            
            // 根据设置选择是否静默破坏（取消粒子和音效）
            if (disableParticles) {
                // Drops are taken from the state read before removal and spawned only if
                // removeBlock reports that the block was removed.
                List<ItemStack> drops = Block.getDrops(currentState, world, currentPos, null, player, axe);
                if (world.removeBlock(currentPos, false)) {
                    for (ItemStack drop : drops) Block.popResource(world, currentPos, drop);
                }
            } else {
                world.destroyBlock(currentPos, true, player);
            }
            
            // Charged once per log in either branch; the callback runs when the axe breaks.
            axe.hurtAndBreak(1, world, player, (item) -> player.onEquippedItemBroken(item, EquipmentSlot.MAINHAND));
            brokenLogs++;
            addDiagonalNeighbors(world, currentPos, queue, visited);
        }
        
        // Syncs the player's open container so the client sees the axe's new durability.
        player.containerMenu.broadcastChanges();

        // 提取潜在叶子
        Set<BlockPos> leavesToSweep = new HashSet<>();
        // Collecting into a set merges leaves shared by adjacent logs.
        for (BlockPos logPos : destroyedLogs) addNeighboringLeaves(world, logPos, leavesToSweep);

        Queue<BlockPos> leavesQueue = new ArrayDeque<>(leavesToSweep);
        // Seeding visited with the starting leaves stops them from being queued again during
        // expansion.
        Set<BlockPos> visitedLeaves = new HashSet<>(leavesToSweep);
        int brokenLeaves = 0;

        BlockPos.MutableBlockPos mutableCheck = new BlockPos.MutableBlockPos();

        // 叶子扩散
        while (!leavesQueue.isEmpty() && brokenLeaves < totalLeavesLimit) {
            BlockPos leafPos = leavesQueue.poll();
            if (leafPos == null || !world.isLoaded(leafPos)) continue;

            BlockState leafState = world.getBlockState(leafPos);
            if (!isLeafBlock(leafState)) continue;
            // Persistent leaves are left in place and, because of the continue, never expand the
            // sweep.
            if (leafState.hasProperty(LeavesBlock.PERSISTENT) && leafState.getValue(LeavesBlock.PERSISTENT)) continue;

            // A leaf within the 5x5x5 cube of an unbroken log is kept and not expanded, so the
            // sweep stops at the edge of a neighbouring tree.
            if (belongsToNeighboringTree(world, leafPos, destroyedLogs, mutableCheck)) continue;

            List<ItemStack> calculatedDrops = Block.getDrops(leafState, world, leafPos, null, player, axe);
            // 直接拆除方块，不消耗耐久，不触发破坏音效
            if (world.removeBlock(leafPos, false)) {
                for (ItemStack drop : calculatedDrops) {
                    Block.popResource(world, leafPos, drop);
                }
                // Only successful removals count toward totalLeavesLimit.
                brokenLeaves++;
            }

            // Neighbours are queued whatever they contain; non-leaf positions are discarded when
            // polled.
            addLeafNeighbors(visitedLeaves, leavesQueue, leafPos);
        }
    }

    public static boolean isLogBlock(BlockState state) {
        return state.is(BlockTags.LOGS) || state.is(Blocks.WARPED_STEM) || state.is(Blocks.STRIPPED_WARPED_STEM) || state.is(Blocks.WARPED_HYPHAE) || state.is(Blocks.STRIPPED_WARPED_HYPHAE) || state.is(Blocks.CRIMSON_STEM) || state.is(Blocks.STRIPPED_CRIMSON_STEM) || state.is(Blocks.CRIMSON_HYPHAE) || state.is(Blocks.STRIPPED_CRIMSON_HYPHAE);
    }

    public static boolean isLeafBlock(BlockState state) {
        return state.is(BlockTags.LEAVES) || state.is(BlockTags.WART_BLOCKS) || state.is(Blocks.SHROOMLIGHT);
    }

    /**
     * Scans the 35 blocks above initialPos, skipping unloaded ones. It returns true at the first
     * leaf, or at a log with a leaf among its 8 horizontal neighbours, such as a leaf beside a log
     * four blocks up.
     */
    public static boolean isValidTree(Level world, BlockPos initialPos) {
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        for (int yOffset = 1; yOffset <= 35; yOffset++) {
            mutable.set(initialPos.getX(), initialPos.getY() + yOffset, initialPos.getZ());
            if (!world.isLoaded(mutable)) continue;
            BlockState verticalState = world.getBlockState(mutable);
            if (isLeafBlock(verticalState)) return true;
            if (isLogBlock(verticalState)) {
                for (int x = -1; x <= 1; x++) {
                    for (int z = -1; z <= 1; z++) {
                        if (x == 0 && z == 0) continue;
                        BlockPos sidePos = mutable.offset(x, 0, z);
                        if (world.isLoaded(sidePos) && isLeafBlock(world.getBlockState(sidePos))) return true;
                    }
                }
            }
        }
        return false;
    }

    private static boolean belongsToNeighboringTree(Level world, BlockPos leafPos, Set<BlockPos> destroyedLogs, BlockPos.MutableBlockPos mutableCheck) {
        for (int x = -2; x <= 2; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -2; z <= 2; z++) {
                    mutableCheck.set(leafPos.getX() + x, leafPos.getY() + y, leafPos.getZ() + z);
                    // The mutable position matches entries in destroyedLogs by coordinates, and no
                    // isLoaded check is made here.
                    if (isLogBlock(world.getBlockState(mutableCheck)) && !destroyedLogs.contains(mutableCheck)) return true;
                }
            }
        }
        return false;
    }

    private static void addLeafNeighbors(Set<BlockPos> visitedLeaves, Queue<BlockPos> leavesQueue, BlockPos leafPos) {
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                // Checked once per row of three, so visitedLeaves can reach 4003 before expansion
                // stops and the queue drains.
                if (visitedLeaves.size() > 4000) return; 
                for (int z = -1; z <= 1; z++) {
                    if (x == 0 && y == 0 && z == 0) continue;
                    BlockPos neighborPos = leafPos.offset(x, y, z);
                    if (visitedLeaves.add(neighborPos)) leavesQueue.add(neighborPos);
                }
            }
        }
    }

    private static void addNeighboringLeaves(Level world, BlockPos logPos, Set<BlockPos> leaves) {
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    if (x == 0 && y == 0 && z == 0) continue;
                    BlockPos neighbor = logPos.offset(x, y, z);
                    if (world.isLoaded(neighbor) && isLeafBlock(world.getBlockState(neighbor))) leaves.add(neighbor);
                }
            }
        }
    }

    /**
     * Includes diagonals, so a trunk joined to its branches only at corners is still followed.
     */
    private static void addDiagonalNeighbors(Level world, BlockPos center, Queue<BlockPos> queue, Set<BlockPos> visited) {
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    if (x == 0 && y == 0 && z == 0) continue;
                    BlockPos neighbor = center.offset(x, y, z);
                    if (world.isLoaded(neighbor) && visited.add(neighbor)) queue.add(neighbor);
                }
            }
        }
    }
}
