/*
 * Tests how the config changes a villager offer's price and stock, using MerchantOffer objects
 * without a villager. The asserts change CONFIG between getCostA calls on one offer and see a new
 * cost, so the cost is worked out on each call rather than stored.
 */
package net.calnorix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;

class TradeTest {
    @BeforeEach
    void start() {
        TestHost.start();
    }

    // Base 10 emeralds, price multiplier 0.05, demand 12: the game's price is 10 + floor(10 * 12 * 0.05) = 16.
    private static MerchantOffer offerInDemand(int baseCost) {
        MerchantOffer offer = new MerchantOffer(new ItemCost(Items.EMERALD, baseCost), new ItemStack(Items.IRON_AXE), 12, 10, 0.05f);
        for (int i = 0; i < 12; i++) offer.increaseUses();
        offer.updateDemand();
        return offer;
    }

    @Test
    void demandMitigationScalesTheDemandPart() {
        assertEquals(16, offerInDemand(10).getCostA().getCount());
        CalnoRix.CONFIG.demandMitigation = 0.5;
        // At 0.5 the demand part, floor(10 × 12 × 0.05) = 6, is halved to 3, giving 10 + 3 = 13.
        assertEquals(13, offerInDemand(10).getCostA().getCount());
        CalnoRix.CONFIG.demandMitigation = 0;
        assertEquals(10, offerInDemand(10).getCostA().getCount());
        MerchantOffer discounted = offerInDemand(10);
        discounted.setSpecialPriceDiff(-12);
        // With demand ignored the cost is 10 − 12 = −2, which is raised to 1.
        assertEquals(1, discounted.getCostA().getCount(), "the price never drops below one");
    }

    @Test
    void infiniteStockKeepsOffersOpen() {
        MerchantOffer offer = offerInDemand(10);
        assertFalse(offer.isOutOfStock());
        // With infinite stock the offer reports 0 uses, while the 12 recorded uses stay and show
        // again once the option is off.
        assertEquals(0, offer.getUses());
        CalnoRix.CONFIG.infiniteStock = false;
        assertTrue(offer.isOutOfStock());
        assertEquals(12, offer.getUses());
    }

    @Test
    void tradePriceMultiplierScalesTheFinalCostWithinOneToSixtyFour() {
        MerchantOffer offer = new MerchantOffer(new ItemCost(Items.EMERALD, 10), new ItemStack(Items.IRON_AXE), 12, 10, 0.05f);
        CalnoRix.CONFIG.tradePriceMultiplier = 2.5f;
        // 10 × 2.5 = 25; at 0.01 the result of 0.1 is raised to 1, and at 10 the result of 100 is
        // capped at 64.
        assertEquals(25, offer.getCostA().getCount());
        CalnoRix.CONFIG.tradePriceMultiplier = 0.01f;
        assertEquals(1, offer.getCostA().getCount());
        CalnoRix.CONFIG.tradePriceMultiplier = 10f;
        assertEquals(64, offer.getCostA().getCount());
    }
}
