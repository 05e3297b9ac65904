/*
 * Makes breaking a single ore or log on the server break a whole vein or tree. Before
 * ServerPlayerGameMode.destroyBlock runs, the hook reads the block still in place. When the
 * config, the conflict flags and the held tool allow it, the hook hands the work to ChainMining or
 * TreeCutter and ends the call with true, so the game's own break never runs.
 */
package net.calnorix.mixin.QoLplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.state.BlockState;
import net.calnorix.CalnoRix;
import net.calnorix.util.ChainMining;
import net.calnorix.util.TreeCutter;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayerGameMode.class)
public class BlockBreakTriggerMixin {
    @Shadow protected ServerLevel level;

    @Shadow @Final protected ServerPlayer player;

    /**
     * Runs before the game breaks the block, because both searches start at the block that still
     * stands. The flag tells tool wear which save chance applies, and is cleared even on failure.
     */
    @Inject(method = "destroyBlock", at = @At("HEAD"), cancellable = true)
    private void startVeinOrTree(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        // Until onInitialize has loaded the config, every break takes the game's normal path.
        if (CalnoRix.CONFIG == null) return;
        BlockState state = level.getBlockState(pos);

        if (ChainMining.isValidOre(state) && CalnoRix.CONFIG.enableQuickMining && !CalnoRix.conflictMining
                && player.hasCorrectToolForDrops(state)) {
            CalnoRix.isChainMining = true;
            try {
                ChainMining.executeVeinMining(level, player, pos, state);
            } finally {
                CalnoRix.isChainMining = false;
            }
            // Setting a return value cancels the rest of destroyBlock, so the helper alone breaks
            // the clicked block, and the caller sees a successful break.
            cir.setReturnValue(true);
        } else if (TreeCutter.isLogBlock(state) && player.getMainHandItem().is(ItemTags.AXES)
                && CalnoRix.CONFIG.enableRapidWoodCutting && !CalnoRix.conflictWood && TreeCutter.isValidTree(level, pos)) {
            CalnoRix.isTreeCutting = true;
            try {
                TreeCutter.executeCascadeCut(level, player, pos, state, player.getMainHandItem());
            } finally {
                CalnoRix.isTreeCutting = false;
            }
            cir.setReturnValue(true);
        }
    }
}
