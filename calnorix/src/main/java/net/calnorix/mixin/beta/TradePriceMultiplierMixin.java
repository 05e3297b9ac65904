/*
 * Scales the cost count returned for a merchant offer by the configured price multiplier. The
 * count is left unchanged when no config is loaded or the multiplier is exactly 1.
 */
package net.calnorix.mixin.beta;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.world.item.trading.MerchantOffer;
import net.calnorix.CalnoRix;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = MerchantOffer.class, priority = 1500)
public class TradePriceMultiplierMixin {

    @ModifyReturnValue(method = "getModifiedCostCount", at = @At("RETURN"))
    private int modifyTradePrice(int originalValue) {
        if (CalnoRix.CONFIG == null) {
            return originalValue;
        }

        float multiplier = CalnoRix.CONFIG.tradePriceMultiplier;

        if(multiplier == 1) {
            return originalValue;
        }

        int modifiedValue = Math.round(originalValue * multiplier);

        // The result is clamped to 1..64: for example, 40 × 2.0 = 80 becomes 64, and a zero
        // multiplier still charges 1.
        return Math.max(1, Math.min(modifiedValue, 64));
    }
}
