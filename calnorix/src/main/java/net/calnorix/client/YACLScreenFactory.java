/*
 * Builds the mod's settings screen with YetAnotherConfigLib, with every control reading and
 * writing a field of CalnoRix.CONFIG directly. createScreen snapshots the static conflict flags
 * and mod names once. It then builds two categories of options. Each option's lock flag is applied
 * in three places: its availability, its setter and its description or value text. Descriptions
 * for lockable options come from createDescription, and the private format helpers turn slider
 * numbers, or a locked state, into the text shown beside each control. Saving the screen hands the
 * edited object to config.save.
 */
package net.calnorix.client;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.DoubleSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.FloatSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.calnorix.CalnoRix;
import net.calnorix.config.SimpleConfig;

/**
 * Builds the YetAnotherConfigLib screen for CalnoRix.CONFIG. Options tied to a detected
 * conflicting mod are locked in several ways: the control is made unavailable, the setter ignores
 * writes, and the description or value formatter shows a blocked message.
 */
public class YACLScreenFactory {

    // When locked, the description names the conflicting mod instead of showing the normal text.
    private static OptionDescription createDescription(boolean isLocked, String conflictingMod, String defaultDescKey) {
        // An unlocked option gets only its translated description. The mod name is ignored in that
        // branch, so a null name is harmless here.
        if (!isLocked) {
            // The key is passed straight to Component.translatable, so each option supplies its
            // own ".desc" key.
            return OptionDescription.of(Component.translatable(defaultDescKey));
        }

        // A null or empty name falls back to a fixed literal, so the message always names
        // something. For example, conflictingMod "" produces "another modifier", and "Foo" is kept
        // as "Foo".
        String modName = (conflictingMod != null && !conflictingMod.isEmpty()) ? conflictingMod : "another modifier";

        // Four pieces are joined in order: a translated red bold prefix, a translated gray
        // sentence, the name in white bold underline, and a gray period. Nothing is inserted
        // between them, so any spacing has to come from the translated strings themselves.
        MutableComponent detailedMessage = Component.empty()
                .append(Component.translatable("calnorix.config.locked.prefix")
                        .withStyle(ChatFormatting.RED, ChatFormatting.BOLD))
                .append(Component.translatable("calnorix.config.locked.desc")
                        .withStyle(ChatFormatting.GRAY))
                .append(Component.literal(modName)
                        .withStyle(style ->
                                style.withColor(ChatFormatting.WHITE)
                                        .withBold(true)
                                        .withUnderlined(true)))
                .append(Component.literal(".")
                        .withStyle(ChatFormatting.GRAY));

        // The locked text replaces the normal description entirely; the default key is not used at
        // all once isLocked is true.
        return OptionDescription.of(detailedMessage);
    }

    /**
     * Builds a fresh screen on every call and does no caching, so lock flags and config values are
     * re-read each time. previousScreen is passed to generateScreen as the screen's parent.
     */
    public static Screen createScreen(Screen previousScreen) {
        // The config reference and the flags are copied into locals once. Every getter and setter
        // lambda below captures these copies, so a flag that changes in CalnoRix after this point
        // has no effect on a screen already built.
        SimpleConfig config = CalnoRix.CONFIG;
        // There are three independent locks. The villager flag covers the beta toggle and the
        // villager economy, regeneration and plus options. The mining flag covers quick mining,
        // its block limit and its save chance. The wood flag covers rapid cutting, its limits, its
        // particle toggle and its save chance.
        boolean lockVillager = CalnoRix.conflictVillager;
        boolean lockMining = CalnoRix.conflictMining;
        boolean lockWood = CalnoRix.conflictWood;
        // The names only feed blocked texts and are always paired with their own flag: miningMod
        // with lockMining, woodMod with lockWood, and villagerMod with lockVillager.
        String miningMod = CalnoRix.conflictingMiningModName;
        String woodMod = CalnoRix.conflictingWoodModName;
        // villagerMod is also passed raw to the three enchantment-level formatters, which do not
        // apply createDescription's fallback for a null or empty name.
        String villagerMod = CalnoRix.conflictingVillagerModName;

        // Each option binds a reset default, a getter and a setter to one config field. While
        // locked, available(false) greys the control, the setter drops writes, and several boolean
        // getters return false, so the toggle reads off whatever is stored. Some availability also
        // depends on a field read once at this point. Restock delay and max restocks need
        // enableBetaFeatures, regen sleeping and regen level need villagerRegeneration, and each
        // save chance needs its feature toggle. Flipping that toggle inside the open screen
        // changes nothing until the screen is rebuilt. The XP multiplier and minimum XP setters
        // have no lock check.
        return YetAnotherConfigLib.createBuilder()
                .title(Component.translatable("calnorix.config.title"))
                .category(ConfigCategory.createBuilder()
                        .name(Component.translatable("calnorix.config.category.general"))
                        .option(Option.<Boolean>createBuilder()
                                .name(Component.translatable("calnorix.config.option.beta_enable.name"))
                                .description(createDescription(lockVillager, villagerMod, "calnorix.config.option.beta_enable.desc"))
                                .binding(false, () -> config.enableBetaFeatures, nv -> { if (!lockVillager) config.enableBetaFeatures = nv; })
                                .controller(BooleanControllerBuilder::create)
                                .available(!lockVillager)
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(Component.translatable("calnorix.config.group.economy.name"))
                                .description(OptionDescription.of(Component.translatable("calnorix.config.group.economy.desc")))
                                .option(Option.<Double>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.xp_multiplier.name"))
                                        .description(OptionDescription.of(Component.translatable("calnorix.config.option.xp_multiplier.desc")))
                                        .binding(1.0, () -> config.villagerXpMultiplier, nv -> config.villagerXpMultiplier = nv)
                                        .controller(opt -> DoubleSliderControllerBuilder.create(opt)
                                                .range(1.0, 10.0)
                                                .step(0.5)
                                                .formatValue(YACLScreenFactory::formatVillagerXpMultiplier))
                                        .build())
                                .option(Option.<Integer>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.min_xp.name"))
                                        .description(OptionDescription.of(Component.translatable("calnorix.config.option.min_xp.desc")))
                                        .binding(0, () -> config.minGuaranteedTradeXp, nv -> config.minGuaranteedTradeXp = nv)
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                                                .range(0, 50)
                                                .step(2)
                                                .formatValue(YACLScreenFactory::formatMinXp))
                                        .build())
                                .option(Option.<Float>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.restock_delay.name"))
                                        .description(OptionDescription.of(Component.translatable("calnorix.config.option.restock_delay.desc")))
                                        .binding(5.0f, () -> config.villagerRestockDelaySeconds, nv -> { if (!lockVillager) config.villagerRestockDelaySeconds = Math.max(5.0f, nv); })
                                        .available(!lockVillager && config.enableBetaFeatures)
                                        .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                                .range(5.0f, 60.0f)
                                                .step(1.0f)
                                                .formatValue(val -> formatRestockDelay(lockVillager, val)))
                                        .build())
                                .option(Option.<Integer>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.max_restocks.name"))
                                        .description(OptionDescription.of(Component.translatable("calnorix.config.option.max_restocks.desc")))
                                        .binding(10, () -> config.maxRestocksPerDay, nv -> { if (!lockVillager) config.maxRestocksPerDay = nv; })
                                        .available(!lockVillager && config.enableBetaFeatures)
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                                                .range(1, 20)
                                                .step(1)
                                                .formatValue(val -> formatMaxRestocks(lockVillager, val)))
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.infinite_stock.name"))
                                        .description(createDescription(lockVillager, villagerMod, "calnorix.config.option.infinite_stock.desc"))
                                        .binding(true, () -> !lockVillager && config.infiniteStock, nv -> { if (!lockVillager) config.infiniteStock = nv; })
                                        .controller(BooleanControllerBuilder::create)
                                        .available(!lockVillager)
                                        .build())
                                .option(Option.<Integer>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.demand_rate.name"))
                                        .description(OptionDescription.of(Component.translatable("calnorix.config.option.demand_rate.desc")))
                                        .binding(100, () -> (int) Math.round(config.demandMitigation * 100), nv -> { if (!lockVillager) config.demandMitigation = nv / 100.0; })
                                        .available(!lockVillager)
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                                                .range(0, 100)
                                                .step(1)
                                                .formatValue(val -> formatDemandRate(lockVillager, val)))
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.golem_retaliation.name"))
                                        .description(OptionDescription.of(Component.translatable("calnorix.config.option.golem_retaliation.desc")))
                                        .binding(false, () -> config.disableGolemRetaliation, nv -> { if (!lockVillager) config.disableGolemRetaliation = nv; })
                                        .controller(TickBoxControllerBuilder::create)
                                        .available(!lockVillager)
                                        .build())
                                .build())

                        .group(OptionGroup.createBuilder()
                                .name(Component.translatable("calnorix.config.group.qol_villager.name"))
                                .description(OptionDescription.of(Component.translatable("calnorix.config.group.qol_villager.desc")))
                                .option(Option.<Boolean>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.regen_passive.name"))
                                        .description(createDescription(lockVillager, villagerMod, "calnorix.config.option.regen_passive.desc"))
                                        .binding(true, () -> !lockVillager && config.villagerRegeneration, nv -> { if (!lockVillager) config.villagerRegeneration = nv; })
                                        .controller(BooleanControllerBuilder::create)
                                        .available(!lockVillager)
                                        .build())
                                .option(Option.<Float>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.regen_delay.name"))
                                        .description(createDescription(lockVillager, villagerMod, "calnorix.config.option.regen_delay.desc"))
                                        .binding(5.0f, () -> config.villagerRegenDelaySeconds, nv -> { if (!lockVillager) config.villagerRegenDelaySeconds = nv; })
                                        .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                                .range(1.0f, 30.0f)
                                                .step(0.5f))
                                        .available(!lockVillager)
                                        .build())

                                .option(Option.<Float>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.regen_speed.name"))
                                        .description(createDescription(lockVillager, villagerMod, "calnorix.config.option.regen_speed.desc"))
                                        .binding(1.0f, () -> config.villagerRegenIntervalSeconds, nv -> { if (!lockVillager) config.villagerRegenIntervalSeconds = nv; })
                                        .controller(opt -> FloatSliderControllerBuilder.create(opt)
                                                .range(0.1f, 10.0f)
                                                .step(0.1f))
                                        .available(!lockVillager)
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.regen_particles.name"))
                                        .description(createDescription(lockVillager, villagerMod, "calnorix.config.option.regen_particles.desc"))
                                        .binding(true, () -> !lockVillager && config.villagerRegenParticles, nv -> { if (!lockVillager) config.villagerRegenParticles = nv; })
                                        .controller(BooleanControllerBuilder::create)
                                        .available(!lockVillager)
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.regen_sleeping.name"))
                                        .description(createDescription(lockVillager, villagerMod, "calnorix.config.option.regen_sleeping.desc"))
                                        .binding(false, () -> !lockVillager && config.regenOnlyWhileSleeping, nv -> { if (!lockVillager) config.regenOnlyWhileSleeping = nv; })
                                        .available(!lockVillager && config.villagerRegeneration)
                                        .controller(BooleanControllerBuilder::create)
                                        .build())
                                .option(Option.<Integer>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.regen_level.name"))
                                        .description(createDescription(lockVillager, villagerMod, "calnorix.config.option.regen_level.desc"))
                                        .binding(1, () -> config.minimumRegenProfessionLevel, nv -> { if (!lockVillager) config.minimumRegenProfessionLevel = nv; })
                                        .available(!lockVillager && config.villagerRegeneration)
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                                                .range(1, 5)
                                                .step(1)
                                                .formatValue(YACLScreenFactory::formatRegenLevel))
                                        .build())
                                .build())

                        .group(OptionGroup.createBuilder()
                                .name(Component.translatable("calnorix.config.group.plus_options.name"))
                                .description(OptionDescription.of(Component.translatable("calnorix.config.group.plus_options.desc")))
                                .option(Option.<Integer>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.armorer_ench.name"))
                                        .description(OptionDescription.of(Component.translatable("calnorix.config.option.armorer_ench.desc")))
                                        .binding(0, () -> config.armorerEnchantmentLevel, nv -> { if (!lockVillager) config.armorerEnchantmentLevel = nv; })
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                                                .range(0, 10)
                                                .step(1)
                                                .formatValue(val -> formatArmorerLevel(lockVillager, villagerMod, val)))
                                        .build())
                                .option(Option.<Integer>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.weaponsmith_ench.name"))
                                        .description(OptionDescription.of(Component.translatable("calnorix.config.option.weaponsmith_ench.desc")))
                                        .binding(0, () -> config.weaponsmithEnchantmentLevel, nv -> { if (!lockVillager) config.weaponsmithEnchantmentLevel = nv; })
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                                                .range(0, 10)
                                                .step(1)
                                                .formatValue(val -> formatWeaponsmithLevel(lockVillager, villagerMod, val)))
                                        .build())
                                .option(Option.<Integer>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.toolsmith_ench.name"))
                                        .description(OptionDescription.of(Component.translatable("calnorix.config.option.toolsmith_ench.desc")))
                                        .binding(0, () -> config.toolsmithEnchantmentLevel, nv -> { if (!lockVillager) config.toolsmithEnchantmentLevel = nv; })
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                                                .range(0, 10)
                                                .step(1)
                                                .formatValue(val -> formatToolsmithLevel(lockVillager, villagerMod, val)))
                                        .build())
                                .option(Option.<Integer>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.reputation.name"))
                                        .description(createDescription(lockVillager, villagerMod, "calnorix.config.option.reputation.desc"))
                                        .binding(0, () -> config.dynamicReputation, nv -> { if (!lockVillager) config.dynamicReputation = nv; })
                                        .available(!lockVillager)
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                                                .range(-100, 100)
                                                .step(1)
                                                .formatValue(val -> formatReputation(lockVillager, val)))
                                        .build())
                                .build())
                        .build())

                .category(ConfigCategory.createBuilder()
                        .name(Component.translatable("calnorix.config.category.qol_player"))
                        .group(OptionGroup.createBuilder()
                                .name(Component.translatable("calnorix.config.group.mining.name"))
                                .description(OptionDescription.of(Component.translatable("calnorix.config.group.mining.desc")))
                                .option(Option.<Boolean>createBuilder().name(Component.translatable("calnorix.config.option.quick_mining.name"))
                                        .description(createDescription(lockMining, miningMod, "calnorix.config.option.quick_mining.desc"))
                                        .binding(false, () -> !lockMining && config.enableQuickMining, nv -> { if (!lockMining) config.enableQuickMining = nv; })
                                        .controller(BooleanControllerBuilder::create)
                                        .available(!lockMining)
                                        .build())
                                .option(Option.<Integer>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.mining_limit.name"))
                                        .description(createDescription(lockMining, miningMod, "calnorix.config.option.mining_limit.desc"))
                                        .binding(32, () -> config.maxQuickMiningBlocks, nv -> { if (!lockMining) config.maxQuickMiningBlocks = nv; })
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(1, 256).step(1))
                                        .available(!lockMining)
                                        .build())
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(Component.translatable("calnorix.config.group.woodcutting.name"))
                                .description(OptionDescription.of(Component.translatable("calnorix.config.group.woodcutting.desc")))
                                .option(Option.<Boolean>createBuilder().name(Component.translatable("calnorix.config.option.rapid_wood.name"))
                                        .description(createDescription(lockWood, woodMod, "calnorix.config.option.rapid_wood.desc"))
                                        .binding(false, () -> !lockWood && config.enableRapidWoodCutting, nv -> { if (!lockWood) config.enableRapidWoodCutting = nv; })
                                        .controller(BooleanControllerBuilder::create)
                                        .available(!lockWood)
                                        .build())
                                .option(Option.<Integer>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.wood_limit.name"))
                                        .description(createDescription(lockWood, woodMod, "calnorix.config.option.wood_limit.desc"))
                                        .binding(256, () -> config.maxRapidWoodCuttingBlocks, nv -> { if (!lockWood) config.maxRapidWoodCuttingBlocks = nv; })
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(1, 512).step(4))
                                        .available(!lockWood)
                                        .build())
                                .option(Option.<Integer>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.leaves_limit.name"))
                                        .description(createDescription(lockWood, woodMod, "calnorix.config.option.leaves_limit.desc"))
                                        .binding(1024, () -> config.rapidWoodCuttingVolumeLimit, nv -> { if (!lockWood) config.rapidWoodCuttingVolumeLimit = nv; })
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(100, 2048).step(50))
                                        .available(!lockWood)
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.cutting_particles.name"))
                                        .description(OptionDescription.of(Component.translatable("calnorix.config.option.cutting_particles.desc")))
                                        .binding(true, () -> config.disableTreeCuttingParticles, nv -> { if (!lockWood) config.disableTreeCuttingParticles = nv; })
                                        .controller(TickBoxControllerBuilder::create)
                                        .available(!lockWood)
                                        .build())
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(Component.translatable("calnorix.config.group.tools.name"))
                                .description(OptionDescription.of(Component.translatable("calnorix.config.group.tools.desc")))
                                .option(Option.<Integer>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.mining_save.name"))
                                        .description(createDescription(lockMining, miningMod, "calnorix.config.option.mining_save.desc"))
                                        .binding(50, () -> config.quickMiningDurabilitySaveChance, nv -> { if (!lockMining) config.quickMiningDurabilitySaveChance = nv; })
                                        .available(!lockMining && config.enableQuickMining)
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                                                .range(0, 100)
                                                .step(5)
                                                .formatValue(YACLScreenFactory::formatMiningSaveChance))
                                        .build())
                                .option(Option.<Integer>createBuilder()
                                        .name(Component.translatable("calnorix.config.option.wood_save.name"))
                                        .description(createDescription(lockWood, woodMod, "calnorix.config.option.wood_save.desc"))
                                        .binding(50, () -> config.rapidWoodCuttingDurabilitySaveChance, nv -> { if (!lockWood) config.rapidWoodCuttingDurabilitySaveChance = nv; })
                                        .available(!lockWood && config.enableRapidWoodCutting)
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt)
                                                .range(0, 100)
                                                .step(5)
                                                .formatValue(YACLScreenFactory::formatWoodSaveChance))
                                        .build())
                                .build())
                        .build())

                .save(config::save)
                .build()
                .generateScreen(previousScreen);
    }

    /**
     * Passes the stored number unchanged as the argument of the percentage key, so 35 is shown
     * through that translation with 35. The lock state is not consulted here; a locked wood save
     * chance is only greyed out.
     */
    private static Component formatWoodSaveChance(Integer val) {
        // The slider runs 0 to 100 in steps of 5, so the argument is always one of those multiples
        // when the value comes from the slider.
        return Component.translatable("calnorix.config.value.percentage", val);
    }

    /**
     * Produces the same text as the wood save chance. The mining save chance slider references
     * this method, so changing one does not change the other.
     */
    private static Component formatMiningSaveChance(Integer val) {
        // No lock check here either; lockMining only affects availability and the setter for this
        // option.
        return Component.translatable("calnorix.config.value.percentage", val);
    }

    /**
     * The lock is checked before the value, so a locked slider shows the blocked text whatever the
     * stored number. Otherwise the sign of the value picks the key.
     */
    private static Component formatReputation(boolean lockVillager, Integer val) {
        // This option is also made unavailable while locked, so this text appears on a greyed
        // control.
        if (lockVillager) return Component.translatable("calnorix.config.value.blocked_vanilla");
        // Positive values use the discount key with the raw number, for example 25 passes 25.
        if (val > 0) return Component.translatable("calnorix.config.value.reputation.discount", val);
        // Negative values keep their sign in the argument, for example -20 passes -20, not 20. The
        // slider spans -100 to 100 in steps of 1.
        if (val < 0) return Component.translatable("calnorix.config.value.reputation.inflation", val);
        // Only zero reaches this branch, since positive and negative values have already returned.
        return Component.translatable("calnorix.config.value.reputation.neutral");
    }

    /**
     * The toolsmith slider has no available call, so it stays movable while locked. The setter
     * discards the writes, and this text names the blocking mod instead of the number. Unlocked, 0
     * shows as vanilla, 6 to 10 use the custom key and 1 to 5 the generic one. For example, 4
     * gives the generic text with 4, and 7 the custom text with 7.
     */
    private static Component formatToolsmithLevel(boolean lockVillager, String villagerMod, Integer val) {
        if (lockVillager) return Component.translatable("calnorix.config.value.blocked_mod", villagerMod);
        // val is an Integer compared with an int literal, so it is unboxed and compared by value.
        if (val == 0) return Component.translatable("calnorix.config.value.vanilla");
        // The threshold of 6 splits the 0 to 10 slider into 1–5 (generic) and 6–10 (custom).
        // Changing it moves values between the two keys.
        if (val >= 6) return Component.translatable("calnorix.config.value.level.custom", val);
        // Reached only for 1 to 5 within the slider's range, and also for any negative stored
        // value, since nothing else returns it.
        return Component.translatable("calnorix.config.value.level.generic", val);
    }

    /**
     * Follows the same order as the toolsmith text, applied to the weaponsmith slider: lock first,
     * then zero, then 6 and up, then everything else.
     */
    private static Component formatWeaponsmithLevel(boolean lockVillager, String villagerMod, Integer val) {
        // Like the other two enchantment sliders, this one stays movable while locked. This
        // blocked text is the only visible sign that writes are being dropped.
        if (lockVillager) return Component.translatable("calnorix.config.value.blocked_mod", villagerMod);
        if (val == 0) return Component.translatable("calnorix.config.value.vanilla");
        if (val >= 6) return Component.translatable("calnorix.config.value.level.custom", val);
        return Component.translatable("calnorix.config.value.level.generic", val);
    }

    /**
     * Follows the same rules again for the armorer slider. The name is used exactly as given,
     * without the "another modifier" fallback that createDescription applies to a null or empty
     * name.
     */
    private static Component formatArmorerLevel(boolean lockVillager, String villagerMod, Integer val) {
        if (lockVillager) return Component.translatable("calnorix.config.value.blocked_mod", villagerMod);
        // Zero is the binding's reset default for all three enchantment sliders, so a reset shows
        // the vanilla text.
        if (val == 0) return Component.translatable("calnorix.config.value.vanilla");
        if (val >= 6) return Component.translatable("calnorix.config.value.level.custom", val);
        return Component.translatable("calnorix.config.value.level.generic", val);
    }

    /**
     * Maps each level from 1 to 5 to its own translation key. The regen level slider runs 1 to 5
     * in steps of 1 with a reset default of 1.
     */
    private static Component formatRegenLevel(Integer val) {
        // The switch unboxes val, so the cases compare numbers. A null val would throw before any
        // branch is chosen.
        return switch (val) {
            case 1 -> Component.translatable("calnorix.config.value.level.1");
            case 2 -> Component.translatable("calnorix.config.value.level.2");
            case 3 -> Component.translatable("calnorix.config.value.level.3");
            case 4 -> Component.translatable("calnorix.config.value.level.4");
            case 5 -> Component.translatable("calnorix.config.value.level.5");
            // Any value outside 1 to 5 falls through to the generic key with the number as its
            // argument, for example 7 gives the generic text with 7.
            default -> Component.translatable("calnorix.config.value.level.generic", val);
        };
    }

    /**
     * The slider shows demandMitigation scaled by 100. The getter rounds factor × 100, and the
     * setter divides by 100.0, so a stored 0.756 reads as 76 and is written back as 0.76. The lock
     * is checked first; after that, 0 reads as disabled and 100 as vanilla.
     */
    private static Component formatDemandRate(boolean lockVillager, Integer val) {
        if (lockVillager) return Component.translatable("calnorix.config.value.blocked_vanilla");
        // Zero is tested before the general case, so it never prints as "0.00x".
        if (val == 0) return Component.translatable("calnorix.config.value.disabled");
        // 100 is the binding's reset default, so a reset shows the vanilla text rather than
        // "1.00x".
        if (val == 100) return Component.translatable("calnorix.config.value.vanilla");

        // Any other value is shown as a factor with two decimals, for example 45 becomes 0.45 and
        // prints "0.45x".
        double decimalValue = val / 100.0;
        // String.format uses the default locale here, so the decimal separator may appear as a
        // comma. The text is a literal, not a translation key.
        return Component.literal(String.format("%.2fx", decimalValue));
    }

    /**
     * A locked state shows the blocked text. Otherwise 2 is labelled as the vanilla count, and
     * every other value prints as the count followed by an x, for example 7 becomes "7x". The
     * binding's reset default is 10.
     */
    private static Component formatMaxRestocks(boolean lockVillager, Integer val) {
        if (lockVillager) return Component.translatable("calnorix.config.value.blocked_vanilla");
        // This label is a hard-coded English literal rather than a translation key, so it is not
        // localized.
        if (val == 2) return Component.literal("2 (Vanilla)");

        // The slider range is 1 to 20 in steps of 1, so the printed count stays within that span
        // when set from the slider.
        return Component.literal(val + "x");
    }

    /**
     * The matching setter also clamps with Math.max(5.0f, nv), the slider's lower end, so a value
     * below 5 such as 3.0 would be stored as 5.0. A locked state shows the blocked text instead of
     * seconds.
     */
    private static Component formatRestockDelay(boolean lockVillager, Float val) {
        if (lockVillager) return Component.translatable("calnorix.config.value.blocked_vanilla");

        // One decimal and a seconds suffix, for example 12.0 prints "12.0s". The 1.0 step keeps
        // the decimal at zero, and the default locale decides the separator.
        return Component.literal(String.format("%.1fs", val));
    }

    /**
     * Zero, the reset default, shows the vanilla text. Other values go to the XP amount key with
     * the number as argument, for example 14 passes 14.
     */
    private static Component formatMinXp(Integer val) {
        if (val == 0) return Component.translatable("calnorix.config.value.vanilla");
        // The slider moves in steps of 2 from 0 to 50, and its setter has no lock check, so this
        // text never shows a blocked state.
        return Component.translatable("calnorix.config.value.xp_amount", val);
    }

    /**
     * Compares the unboxed Double exactly with 1.0. Multiples of 0.5 are exact in a double, so a
     * stored 1.0 matches and shows the vanilla text.
     */
    private static Component formatVillagerXpMultiplier(Double val) {
        if (val == 1.0) return Component.translatable("calnorix.config.value.vanilla_multiplier");
        // Other values print with one decimal and an x, for example 2.5 prints "2.5x". The
        // separator follows the default locale.
        return Component.literal(String.format("%.1fx", val));
    }
}
