/*
 * Stops iron golems from treating any player as an attackable target while disableGolemRetaliation
 * is on, by answering canAttack with false before the vanilla check runs.
 */
package net.calnorix.mixin.QoLvillager;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.calnorix.CalnoRix;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(IronGolem.class)
public class IronGolemRetaliationMixin {

    /**
     * require = 0 lets loading go on if canAttack is not matched; with the option off or a
     * non-player target, the vanilla result is kept.
     */
    @Inject(method = "canAttack", at = @At("HEAD"), cancellable = true, require = 0)
    private void stopGolemRetaliation(LivingEntity target, CallbackInfoReturnable<Boolean> cir) {
        if (CalnoRix.CONFIG == null) return;

        // 🌟 判定：如果开启了屏蔽报复，且攻击目标是玩家，则直接告诉原版系统：我不能攻击这个玩家！
        if (CalnoRix.CONFIG.disableGolemRetaliation && target instanceof Player) {
            cir.setReturnValue(false);
        }
    }
}
