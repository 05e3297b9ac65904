/*
 * Holds every setting as a public field that Gson writes to and reads from a pretty-printed JSON
 * file in Fabric's config folder. load returns the instance to keep. That is the parsed file when
 * it exists and parses to an object, and bare defaults when reading or parsing fails. Otherwise it
 * is fresh defaults, which load first writes out through save. Nothing here saves later changes;
 * callers must call save for that.
 */
package net.calnorix.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.fabricmc.loader.api.FabricLoader;
import net.calnorix.CalnoRix;

/**
 * The settings, stored as calnorix.json in the config folder. Defaults match the config screen's.
 * Restock, enchantment level and reputation settings are stored only.
 */
public class SimpleConfig {
    /**
     * Pretty printing writes each pair as "key": value with a space, which is the form the tests
     * search the file for.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // 经济
    public boolean enableBetaFeatures = false;
    /**
     * A key missing from the file keeps the value set here, because Gson fills an object made by
     * the implicit no-argument constructor.
     */
    public double villagerXpMultiplier = 1.0;
    public int minGuaranteedTradeXp = 0;
    public float villagerRestockDelaySeconds = 5.0f;
    public int maxRestocksPerDay = 10;
    public boolean infiniteStock = true;
    public double demandMitigation = 1.0;
    public boolean disableGolemRetaliation = false;
    public float tradePriceMultiplier = 1.0f;

    // 村民回血
    public boolean villagerRegeneration = true;
    public float villagerRegenDelaySeconds = 5.0f;
    public float villagerRegenIntervalSeconds = 1.0f;
    public boolean villagerRegenParticles = true;
    public boolean regenOnlyWhileSleeping = false;
    public int minimumRegenProfessionLevel = 1;

    public int armorerEnchantmentLevel = 0;
    public int weaponsmithEnchantmentLevel = 0;
    public int toolsmithEnchantmentLevel = 0;
    public int dynamicReputation = 0;

    // 快速采矿与砍树
    public boolean enableQuickMining = false;
    public int maxQuickMiningBlocks = 32;
    public boolean enableRapidWoodCutting = false;
    public int maxRapidWoodCuttingBlocks = 256;
    public int rapidWoodCuttingVolumeLimit = 1024;
    public boolean disableTreeCuttingParticles = true;
    public int quickMiningDurabilitySaveChance = 50;
    public int rapidWoodCuttingDurabilitySaveChance = 50;

    public static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve(CalnoRix.MOD_ID + ".json");
    }

    /** A missing file is written with the defaults; one that cannot be read is left as it is. */
    public static SimpleConfig load() {
        Path file = path();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                SimpleConfig config = GSON.fromJson(reader, SimpleConfig.class);
                // Gson gives null for an empty file, so that case falls through and the file is
                // rewritten with the defaults.
                if (config != null) return config;
            } catch (IOException | JsonParseException e) {
                CalnoRix.LOGGER.error("[CalnoRix] Could not read {}, using the defaults: ", file, e);
                // Returning before save leaves the broken file untouched, as StartTest expects.
                return new SimpleConfig();
            }
        }
        SimpleConfig config = new SimpleConfig();
        config.save();
        return config;
    }

    public void save() {
        Path file = path();
        try {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            // A failed write is only logged; the values in memory stay in effect.
            CalnoRix.LOGGER.error("[CalnoRix] Could not save {}: ", file, e);
        }
    }
}
