// Stand-in for Minecraft's MerchantOffer: a villager's trade. Its price rises with demand and moves with
// the special price; the cost a player pays goes through getModifiedCostCount.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemCost baseCostA;
    private final ItemStack result;
    private final int maxUses;
    private final int xp;
    private final float priceMultiplier;
    private int uses;
    private int demand;
    private int specialPriceDiff;

    public MerchantOffer(ItemCost baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.baseCostA = baseCostA;
        this.result = result;
        this.maxUses = maxUses;
        this.xp = xp;
        this.priceMultiplier = priceMultiplier;
    }

    public ItemStack getCostA() {
        return new ItemStack(baseCostA.item(), getModifiedCostCount(baseCostA));
    }

    private int getModifiedCostCount(ItemCost cost) {
        int base = cost.count();
        int demandDiff = Math.max(0, (int) Math.floor(base * demand * priceMultiplier));
        return Math.max(1, Math.min(base + demandDiff + specialPriceDiff, cost.itemStack().getMaxStackSize()));
    }

    public ItemStack getResult() {
        return result;
    }

    public int getUses() {
        return uses;
    }

    public void increaseUses() {
        uses++;
    }

    public boolean isOutOfStock() {
        return uses >= maxUses;
    }

    /** Demand grows with each use beyond half the offer's uses, and shrinks otherwise. */
    public void updateDemand() {
        demand = demand + uses - (maxUses - uses);
    }

    public int getXp() {
        return xp;
    }

    public int getSpecialPriceDiff() {
        return specialPriceDiff;
    }

    public void setSpecialPriceDiff(int specialPriceDiff) {
        this.specialPriceDiff = specialPriceDiff;
    }
}
