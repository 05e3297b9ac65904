/*
 * Makes every merchant offer look permanently available while infiniteStock is on: isOutOfStock
 * answers false and getUses answers 0, both before the vanilla bodies run. With the option off or
 * no config loaded, both methods behave as in vanilla.
 */
package net.calnorix.mixin.economy;

import net.calnorix.CalnoRix;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.item.trading.MerchantOffer", priority = 1500)
public class InfiniteStockMixin {

    /**
     * require = 0 keeps loading from failing if this target method is not matched.
     */
    @Inject(method = "isOutOfStock", at = @At("HEAD"), cancellable = true, require = 0)
    private void forceNeverOutOfStock(CallbackInfoReturnable<Boolean> cir) {
        if (CalnoRix.CONFIG != null && CalnoRix.CONFIG.infiniteStock) {
            // 如果开启了无限交易，直接剥夺“售罄”定义，永远返回 false（有货！）
            cir.setReturnValue(false);
        }
    }

    // ==========================================
    // 🛒 连带修改双保险：使用次数始终报告为 0
    // ==========================================
    @Inject(method = "getUses", at = @At("HEAD"), cancellable = true, require = 0)
    private void returnZeroUses(CallbackInfoReturnable<Integer> cir) {
        if (CalnoRix.CONFIG != null && CalnoRix.CONFIG.infiniteStock) {
            // 让系统以为这个交易从来没有被用过一次
            cir.setReturnValue(0);
        }
    }
}
