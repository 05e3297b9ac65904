// Stand-in for Minecraft's ServerPlayerGameMode: a player breaking one block. It drops the block's items
// when the tool is correct for it, and wears the tool by one.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
    protected ServerLevel level;
    protected final ServerPlayer player;

    public ServerPlayerGameMode(ServerLevel level, ServerPlayer player) {
        this.level = level;
        this.player = player;
    }

    public boolean destroyBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return false;
        ItemStack tool = player.getMainHandItem();
        boolean correctTool = player.hasCorrectToolForDrops(state);
        var drops = Block.getDrops(state, level, pos, null, player, tool);
        boolean removed = level.removeBlock(pos, false);
        tool.hurtAndBreak(1, level, player, item -> player.onEquippedItemBroken(item, EquipmentSlot.MAINHAND));
        if (removed && correctTool) {
            for (ItemStack drop : drops) Block.popResource(level, pos, drop);
        }
        return true;
    }
}
