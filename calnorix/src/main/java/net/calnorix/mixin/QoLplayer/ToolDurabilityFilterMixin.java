/*
 * Gives tools a configurable chance to lose no durability while a quick-mining or rapid
 * wood-cutting operation is flagged, by cancelling ItemStack.applyDamage at its head on the
 * server. The two static flags on CalnoRix are only read here. Each flag that is set gets its own
 * percentage roll, so with both set, a failed first roll still leaves the second.
 */
package net.calnorix.mixin.QoLplayer;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.calnorix.CalnoRix;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemStack.class)
public class ToolDurabilityFilterMixin {

    @Inject(method = "applyDamage(ILnet/minecraft/server/level/ServerPlayer;Ljava/util/function/Consumer;)V", at = @At("HEAD"), cancellable = true)
    private void filterDurabilityDamage(int newDamage, ServerPlayer player, Consumer<?> onBreak, CallbackInfo ci) {
        // 仅在服务端、确有玩家且实际扣耐久时处理
        if (newDamage <= 0 || player == null || player.level().isClientSide()) return;

        if (CalnoRix.CONFIG == null) return; // 加上配置为空时的防空指针护盾

        // 探测快速采矿状态
        if (CalnoRix.isChainMining) {
            // 使用配置项：快速采矿抗磨损保存概率
            int saveChance = CalnoRix.CONFIG.quickMiningDurabilitySaveChance;
            // nextInt(100) yields 0 to 99, so a chance of 30 cancels on 30 of the 100 values, and
            // any value of 100 or more always cancels.
            if (saveChance > 0 && player.getRandom().nextInt(100) < saveChance) {
                ci.cancel(); // 生效保护！
                return;
            }
        }

        // 探测极速砍树状态
        if (CalnoRix.isTreeCutting) {
            // 使用配置项：极速砍树抗磨损保存概率
            int saveChance = CalnoRix.CONFIG.rapidWoodCuttingDurabilitySaveChance;
            if (saveChance > 0 && player.getRandom().nextInt(100) < saveChance) {
                ci.cancel(); // 生效保护！
                return;
            }
        }
    }
}
