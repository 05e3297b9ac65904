// Stand-in for Minecraft's ItemStack: a count of an item, with damage and enchantments. Damage goes
// through applyDamage, which uses the stack up when it reaches the item's durability.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private final Map<Holder<Enchantment>, Integer> enchantments = new HashMap<>();
    private int count;
    private int damage;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public boolean is(TagKey<Item> tag) {
        return !isEmpty() && item.tags().contains(tag);
    }

    public int getMaxStackSize() {
        return isEmpty() ? 64 : item.getMaxStackSize();
    }

    public int getDamageValue() {
        return damage;
    }

    public Map<Holder<Enchantment>, Integer> getEnchantments() {
        return enchantments;
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public void hurtAndBreak(int amount, ServerLevel level, LivingEntity owner, Consumer<Item> onBreak) {
        // Damage is never reduced here, unlike the game, where unbreaking and creative players
        // spare the tool.
        if (isEmpty() || item.getMaxDamage() <= 0 || amount <= 0) return;
        applyDamage(damage + amount, owner instanceof ServerPlayer player ? player : null, onBreak);
    }

    /**
     * The player goes unused; the game fires its durability advancement trigger for it.
     */
    private void applyDamage(int newDamage, ServerPlayer player, Consumer<Item> onBreak) {
        damage = newDamage;
        if (damage >= item.getMaxDamage()) {
            Item broken = item;
            count--;
            onBreak.accept(broken);
        }
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + item;
    }
}
