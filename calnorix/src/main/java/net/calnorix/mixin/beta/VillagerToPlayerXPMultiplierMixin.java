/*
 * Replaces the offer XP value that a villager's trade-XP reward reads. It scales the value by the
 * configured multiplier, rounds with a random chance, and raises the result to a configured
 * minimum.
 */
package net.calnorix.mixin.beta;

import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.trading.MerchantOffer;
import net.calnorix.CalnoRix;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Villager.class)
public class VillagerToPlayerXPMultiplierMixin {
    @Redirect(
            method = "rewardTradeXp",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/item/trading/MerchantOffer;getXp()I"
            )
    )
    private int modifyOfferXpBeforeDrop(MerchantOffer offer, MerchantOffer originalOfferParam) {
        // A null offer yields 0 XP instead of calling getXp on it.
        if (offer == null) {
            return 0;
        }

        int originalXp = offer.getXp();
        if (CalnoRix.CONFIG == null || originalXp <= 0) {
            return originalXp;
        }

        double multiplier = CalnoRix.CONFIG.villagerXpMultiplier;
        int minXp = CalnoRix.CONFIG.minGuaranteedTradeXp;

        // A multiplier at or below 1 is skipped only when no minimum applies; otherwise it still
        // scales the XP, possibly down, before the floor is applied.
        if (multiplier <= 1.0 && minXp <= 0) {
            return originalXp;
        }

        double rawCalculatedXp = originalXp * multiplier;
        int baseResult = (int) rawCalculatedXp;
        double decimalPart = rawCalculatedXp - baseResult;

        // Round the fractional part up with matching probability
        if (decimalPart > 0 && Math.random() < decimalPart) {
            baseResult++;
        }

        return Math.max(baseResult, minXp);
    }
}
