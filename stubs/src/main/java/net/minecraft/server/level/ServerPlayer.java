// Stand-in for Minecraft's ServerPlayer: a player with a main hand, an open menu and a game mode that
// breaks blocks. A pickaxe is the correct tool for the blocks mineable with one; other blocks need none.
package net.minecraft.server.level;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayer extends Player {
    public final AbstractContainerMenu containerMenu = new AbstractContainerMenu();
    public final ServerPlayerGameMode gameMode;
    private ItemStack mainHand = ItemStack.EMPTY;

    public ServerPlayer(ServerLevel level) {
        super(level);
        this.gameMode = new ServerPlayerGameMode(level, this);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        mainHand = stack;
    }

    public boolean hasCorrectToolForDrops(BlockState state) {
        return !state.is(BlockTags.MINEABLE_WITH_PICKAXE) || mainHand.is(ItemTags.PICKAXES);
    }

    /** The broken stack is already used up; an empty one takes its place in the slot. */
    public void onEquippedItemBroken(Item item, EquipmentSlot slot) {
        if (mainHand.isEmpty()) setItemSlot(slot, ItemStack.EMPTY);
    }
}
