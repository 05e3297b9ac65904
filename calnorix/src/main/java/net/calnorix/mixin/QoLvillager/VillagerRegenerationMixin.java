/*
 * Slowly heals damaged villagers on the server, checked every tick, once they have gone a
 * configured time without being hurt. A per-villager counter added to Villager counts undamaged
 * ticks; after the delay it heals one health point every interval, optionally with particles.
 * Unemployed and nitwit villagers are skipped, as are those below a minimum profession level and,
 * when regenOnlyWhileSleeping is set, those not asleep.
 */
package net.calnorix.mixin.QoLvillager;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.calnorix.CalnoRix;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Villager.class, priority = 1500)
public abstract class VillagerRegenerationMixin {
    /**
     * Counts ticks spent at hurtTime 0 while below full health; it resets on full health or a
     * fresh hit, and the early returns for sleep, profession and level leave it unchanged.
     */
    @Unique
    private int ticksSinceLastDamage = 0;

    @Inject(method = "tick", at = @At("HEAD"))
    private void handleVillagerRegen(CallbackInfo ci) {
        if (CalnoRix.CONFIG == null || !CalnoRix.CONFIG.villagerRegeneration) return;
        Villager villager = (Villager) (Object) this;

        if (villager.level().isClientSide()) return;
        if (villager.getHealth() >= villager.getMaxHealth()) {
            ticksSinceLastDamage = 0;
            return;
        }

        if (CalnoRix.CONFIG.regenOnlyWhileSleeping && !villager.isSleeping()) return;

        // ==========================================
        // 🛡️ 职业与等级检查
        // ==========================================
        VillagerData data = villager.getVillagerData();
        Holder<VillagerProfession> professionHolder = data.profession();

        // 1. 职业回血名单筛查
        if (professionHolder.isBound()) {
            String path = BuiltInRegistries.VILLAGER_PROFESSION.getKey(professionHolder.value()).getPath();
            // Registry paths none and nitwit never regenerate; an unbound holder skips this check
            // entirely.
            if (path.equals("none") || path.equals("nitwit")) return;
        }

        // 2. 经验等级检查：没到门槛，不触发回血
        if (data.level() < CalnoRix.CONFIG.minimumRegenProfessionLevel) {
            return;
        }
        // ==========================================

        if (villager.hurtTime == 0) {
            ticksSinceLastDamage++;

            // 3. 秒数转 Tick
            int requiredDelayTicks = Math.max(1, (int)(CalnoRix.CONFIG.villagerRegenDelaySeconds * 20f));
            int healIntervalTicks = Math.max(1, (int)(CalnoRix.CONFIG.villagerRegenIntervalSeconds * 20f));

            if (ticksSinceLastDamage >= requiredDelayTicks) {
                // With a 5 s delay (100 ticks) and a 2 s interval (40 ticks), heals fire at
                // counter values 100, 140, 180 and so on; Math.max keeps both at least one tick,
                // so the modulo never divides by zero.
                if ((ticksSinceLastDamage - requiredDelayTicks) % healIntervalTicks == 0) {
                    villager.heal(1.0f);

                    if (CalnoRix.CONFIG.villagerRegenParticles && villager.level() instanceof ServerLevel serverWorld) {
                        serverWorld.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                                villager.getX(), villager.getY() + 1.0, villager.getZ(),
                                5, 0.3, 0.3, 0.3, 0.0);
                    }
                }
            }
        } else {
            ticksSinceLastDamage = 0;
        }
    }
}
