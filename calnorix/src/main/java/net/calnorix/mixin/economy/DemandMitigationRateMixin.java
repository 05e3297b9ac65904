/*
 * Recomputes a trade's cost count after vanilla does, scaling how much positive demand raises the
 * price by the demandMitigation factor. At 1.0 or above, or with no demand, the vanilla value is
 * kept; at 0, demand adds nothing. The result adds the offer's special price difference and is
 * clamped between 1 and the cost item's stack size.
 */
package net.calnorix.mixin.economy;

import net.minecraft.util.Mth;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.calnorix.CalnoRix;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MerchantOffer.class)
public abstract class DemandMitigationRateMixin {

    @Shadow private int demand;

    @Shadow @Final private float priceMultiplier;

    @Inject(method = "getModifiedCostCount", at = @At("RETURN"), cancellable = true)
    private void mitigateCostCount(ItemCost cost, CallbackInfoReturnable<Integer> cir) {
        if (CalnoRix.CONFIG == null) return;
        if (demand <= 0) return;

        double multiplier = CalnoRix.CONFIG.demandMitigation;

        // 如果减轻比例为 1.0 (100%)，说明还原为原版行为，不进行微调
        if (multiplier >= 1.0) return;

        int basePrice = cost.count();
        int mitigatedDemandDiff = 0;

        // 只有当减轻比例大于 0 时才执行减免计算，为 0 时需求不影响价格
        if (multiplier > 0) {
            // 核心数学：用户给出的减轻比例，实际上是对 priceMultiplier 的微调
            double effectivePriceMultiplier = this.priceMultiplier * multiplier;

            // 确保计算结果不会是负数
            mitigatedDemandDiff = Math.max(0, (int) Math.floor((double)basePrice * this.demand * effectivePriceMultiplier));
        }

        MerchantOffer offer = (MerchantOffer)(Object)this;
        int specialPriceDiff = offer.getSpecialPriceDiff();
        int maxStack = cost.itemStack().getMaxStackSize();

        // 提交处理
        int finalCost = Mth.clamp(basePrice + mitigatedDemandDiff + specialPriceDiff, 1, maxStack);
        // Example: base 20, demand 5, priceMultiplier 0.2 and mitigation 0.5 make the demand term
        // floor(20 × 5 × 0.1) = 10, so with no special price the cost is 30 for an item that
        // stacks to 64.
        cir.setReturnValue(finalCost);
    }
}
