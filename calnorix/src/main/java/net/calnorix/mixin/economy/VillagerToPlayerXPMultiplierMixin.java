/*
 * Scales the experience a villager trade hands out by changing the first int local of
 * rewardTradeXp at the moment it is stored, before later code reads it. The scaled value is
 * rounded down, then rounded up with a probability equal to its fraction, and finally raised to a
 * configured minimum. Any exception falls back to the unmodified amount.
 */
package net.calnorix.mixin.economy;

import net.minecraft.world.entity.npc.villager.Villager;
import net.calnorix.CalnoRix;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(value = Villager.class, priority = 500)
public class VillagerToPlayerXPMultiplierMixin {

    /**
     * 精准局部变量劫持：拦截原始经验，进行倍率运算后再传给经验球生成逻辑！
     */
    @ModifyVariable(
            method = "rewardTradeXp",
            at = @At("STORE"), // 选中数据写入局部变量的那一刻
            ordinal = 0        // 方法中第一个 int 局部变量
    )
    private int modifyPlayerXpAmount(int originalXpAmount) {
        // 经验为 0 或负数时不做处理
        if (originalXpAmount <= 0) {
            return originalXpAmount;
        }

        if (CalnoRix.CONFIG == null) return originalXpAmount;

        try {
            double multiplier = CalnoRix.CONFIG.villagerXpMultiplier;
            int minXp = CalnoRix.CONFIG.minGuaranteedTradeXp;

            // 如果配置项为正常的原版数值，直接原样返回
            if (multiplier <= 1.0 && minXp <= 0) {
                // These are the vanilla settings: a multiplier of at most 1 and no minimum. A
                // multiplier below 1 still applies when a minimum is set; for example, 3 × 0.5 =
                // 1.5 gives 1 or 2, which a minimum of 2 then raises to 2.
                return originalXpAmount;
            }

            // 🌟 容错保护：防止手动在配置文件里瞎输入负数导致溢出或逻辑崩塌
            double safeMultiplier = multiplier < 0 ? 1.0 : multiplier;
            int safeMinXp = minXp < 0 ? 0 : minXp;

            // 执行乘法
            double precisionCalculatedXp = originalXpAmount * safeMultiplier;

            // 🔥 上溢护栏：结果不超过 int 上限
            if (precisionCalculatedXp > Integer.MAX_VALUE) {
                precisionCalculatedXp = Integer.MAX_VALUE;
            }

            // 取整数部分
            int baseResult = (int) precisionCalculatedXp;

            // 小数部分按概率进位
            double fractionalPart = precisionCalculatedXp - baseResult;
            // Example: 3 XP at ×1.5 gives 4.5, so the result is 4 or, half the time, 5; the
            // MAX_VALUE check keeps the increment from overflowing.
            if (fractionalPart > 0 && Math.random() < fractionalPart) {
                if (baseResult < Integer.MAX_VALUE) {
                    baseResult++;
                }
            }

            // 保障保底经验不低于用户自定义的下限
            if (baseResult < safeMinXp) {
                baseResult = safeMinXp;
            }

            // 最后再次检查上限
            return Math.min(baseResult, Integer.MAX_VALUE);

        } catch (Exception e) {
            // 计算期间出现异常时，保证原流程原封不动放行
            CalnoRix.LOGGER.error("[CalnoRix] Safety triggers activated! Failed to process trade XP multiplication safely: ", e);
            return originalXpAmount;
        }
    }
}
