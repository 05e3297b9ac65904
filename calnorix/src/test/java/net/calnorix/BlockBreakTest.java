/*
 * Tests vein mining and tree felling end to end. Each test places blocks in a test level, puts a
 * tool in the player's main hand and calls destroyBlock on the player's game mode, so the break
 * hook decides the outcome. Every test restarts the mod with both features on and both save
 * chances at 0, so wear is exactly one point per block. It then reads the remaining blocks and the
 * level's counters of drops, experience and break effects.
 */
package net.calnorix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;

class BlockBreakTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets an empty level and a
     * fresh player.
     */
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);

    @BeforeEach
    void start() {
        TestHost.start();
        // start reloads CONFIG from the file, so these assignments come after it and override
        // whatever the file holds.
        CalnoRix.CONFIG.enableQuickMining = true;
        CalnoRix.CONFIG.enableRapidWoodCutting = true;
        CalnoRix.CONFIG.quickMiningDurabilitySaveChance = 0;
        CalnoRix.CONFIG.rapidWoodCuttingDurabilitySaveChance = 0;
    }

    private void set(int x, int y, int z, Block block) {
        level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 3);
    }

    private boolean is(int x, int y, int z, Block block) {
        return level.getBlockState(new BlockPos(x, y, z)).is(block);
    }

    private ItemStack hold(Item item) {
        ItemStack stack = new ItemStack(item);
        player.setItemSlot(EquipmentSlot.MAINHAND, stack);
        return stack;
    }

    // Six diamond ores, the last two joined only by a diagonal, beside coal ore and stone.
    private void vein() {
        // From (3, 10, 0) each next ore is one step along all three axes at once, so the last two
        // are only reached if the search also looks at corner neighbours.
        for (int x = 0; x < 4; x++) set(x, 10, 0, Blocks.DIAMOND_ORE);
        set(4, 11, 1, Blocks.DIAMOND_ORE);
        set(5, 12, 2, Blocks.DIAMOND_ORE);
        set(0, 11, 0, Blocks.COAL_ORE);
        set(-1, 10, 0, Blocks.STONE);
    }

    private int diamondOresLeft() {
        int left = 0;
        for (int x = 0; x < 4; x++) if (is(x, 10, 0, Blocks.DIAMOND_ORE)) left++;
        return left + (is(4, 11, 1, Blocks.DIAMOND_ORE) ? 1 : 0) + (is(5, 12, 2, Blocks.DIAMOND_ORE) ? 1 : 0);
    }

    @Test
    void breakingOneOreMinesTheWholeVeinOfItsFamily() {
        vein();
        ItemStack pickaxe = hold(Items.IRON_PICKAXE);
        assertTrue(player.gameMode.destroyBlock(new BlockPos(0, 10, 0)));
        assertEquals(0, diamondOresLeft());
        assertTrue(is(0, 11, 0, Blocks.COAL_ORE) && is(-1, 10, 0, Blocks.STONE));
        // There is one drop per broken ore; the untouched coal ore and stone show that only ores
        // of the clicked block's kind are followed.
        assertEquals(6, level.drops.size());
        // Six ores at 3 to 7 experience each give 6 × 3 = 18 up to 6 × 7 = 42.
        assertTrue(level.experience >= 18 && level.experience <= 42, "3 to 7 XP each: " + level.experience);
        // Six points of damage means the clicked ore costs wear like the rest of the vein.
        assertEquals(6, pickaxe.getDamageValue());
        assertFalse(CalnoRix.isChainMining);
    }

    @Test
    void veinMiningKeepsToItsLimitSilkTouchSaveChanceAndTool() {
        vein();
        CalnoRix.CONFIG.maxQuickMiningBlocks = 3;
        ItemStack pickaxe = hold(Items.IRON_PICKAXE);
        pickaxe.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), 1);
        player.gameMode.destroyBlock(new BlockPos(0, 10, 0));
        // With a limit of 3, three of the six ores go, the clicked one included.
        assertEquals(3, diamondOresLeft());
        assertEquals(0, level.experience);

        CalnoRix.CONFIG.maxQuickMiningBlocks = 32;
        CalnoRix.CONFIG.quickMiningDurabilitySaveChance = 100;
        pickaxe = hold(Items.IRON_PICKAXE);
        // This block must still be ore and connect to the three that are left, since the count
        // then drops to 0.
        player.gameMode.destroyBlock(new BlockPos(3, 10, 0));
        assertEquals(0, diamondOresLeft());
        assertEquals(0, pickaxe.getDamageValue());

        vein();
        CalnoRix.CONFIG.quickMiningDurabilitySaveChance = 0;
        // An iron pickaxe lasts 250 uses, so 248 damage leaves two: the clicked ore and one more
        // break before the tool breaks, which leaves 4 of 6.
        hold(Items.IRON_PICKAXE).hurtAndBreak(248, level, player, item -> { });
        player.gameMode.destroyBlock(new BlockPos(0, 10, 0));
        assertEquals(4, diamondOresLeft(), "the vein stops when the pickaxe breaks");
        assertTrue(player.getMainHandItem().isEmpty());
    }

    @Test
    void onlyTheOneOreBreaksWhenOffWithoutTheToolOrUnderAConflict() {
        vein();
        hold(Items.IRON_AXE);
        player.gameMode.destroyBlock(new BlockPos(0, 10, 0));
        hold(Items.IRON_PICKAXE);
        CalnoRix.CONFIG.enableQuickMining = false;
        player.gameMode.destroyBlock(new BlockPos(1, 10, 0));
        CalnoRix.CONFIG.enableQuickMining = true;
        // conflictMining is not reset here; the next test's start recomputes it from the loaded
        // mods.
        CalnoRix.conflictMining = true;
        player.gameMode.destroyBlock(new BlockPos(2, 10, 0));
        // Each of the three clicks broke only its own block, through the game's normal path.
        assertEquals(3, diamondOresLeft());
    }

    // A tree of five logs with leaves above it, one of them persistent, and another tree three blocks away.
    private void trees() {
        for (int y = 0; y < 5; y++) set(0, y, 0, Blocks.OAK_LOG);
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) set(x, 5, z, Blocks.OAK_LEAVES);
        set(0, 6, 0, Blocks.OAK_LEAVES);
        // Persistent leaves are not swept, as the asserts below expect of this one.
        level.setBlock(new BlockPos(-1, 5, 0), Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, true), 3);
        for (int y = 0; y < 6; y++) set(3, y, 0, Blocks.BIRCH_LOG);
    }

    @Test
    void breakingALogWithAnAxeFellsTheTreeAndSweepsItsLeaves() {
        trees();
        ItemStack axe = hold(Items.IRON_AXE);
        assertTrue(player.gameMode.destroyBlock(new BlockPos(0, 0, 0)));
        for (int y = 0; y < 5; y++) assertTrue(level.getBlockState(new BlockPos(0, y, 0)).isAir());
        assertTrue(is(0, 5, 0, Blocks.AIR) && is(0, 6, 0, Blocks.AIR) && is(-1, 5, 1, Blocks.AIR));
        assertTrue(is(-1, 5, 0, Blocks.OAK_LEAVES), "persistent leaves stay");
        assertTrue(is(1, 5, 0, Blocks.OAK_LEAVES) && is(1, 5, 1, Blocks.OAK_LEAVES), "the other tree's leaves stay");
        assertTrue(is(3, 0, 0, Blocks.BIRCH_LOG));
        // Five logs plus six leaves: of the ten leaves, the persistent one and the three at x = 1
        // stay.
        assertEquals(5 + 6, level.drops.size());
        // Only the five logs cost wear; the swept leaves add none.
        assertEquals(5, axe.getDamageValue());
        // There are no break effects because disableTreeCuttingParticles is true by default.
        assertEquals(0, level.breakEffects);
        assertFalse(CalnoRix.isTreeCutting);
    }

    @Test
    void fellingKeepsToItsLimitSaveChanceAndParticlesOption() {
        trees();
        CalnoRix.CONFIG.maxRapidWoodCuttingBlocks = 2;
        CalnoRix.CONFIG.rapidWoodCuttingDurabilitySaveChance = 100;
        CalnoRix.CONFIG.disableTreeCuttingParticles = false;
        ItemStack axe = hold(Items.IRON_AXE);
        player.gameMode.destroyBlock(new BlockPos(0, 0, 0));
        assertTrue(is(0, 1, 0, Blocks.AIR) && is(0, 2, 0, Blocks.OAK_LOG));
        // With a limit of 2 only the logs at y = 0 and y = 1 go, and each adds one break effect
        // because particles are on.
        assertEquals(2, level.breakEffects);
        assertEquals(0, axe.getDamageValue());
    }

    @Test
    void aLogWithoutLeavesOrWithoutAnAxeBreaksAlone() {
        for (int y = 0; y < 3; y++) set(10, y, 0, Blocks.OAK_LOG);
        hold(Items.IRON_AXE);
        player.gameMode.destroyBlock(new BlockPos(10, 0, 0));
        // Without leaves the column is not a tree, so only the clicked log breaks.
        assertTrue(is(10, 1, 0, Blocks.OAK_LOG));
        trees();
        hold(Items.IRON_PICKAXE);
        player.gameMode.destroyBlock(new BlockPos(0, 0, 0));
        assertTrue(is(0, 1, 0, Blocks.OAK_LOG));
    }
}
