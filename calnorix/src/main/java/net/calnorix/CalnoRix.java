package net.calnorix;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.calnorix.config.SimpleConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The main entrypoint. Loads the config, then looks for mods that already do what an area of this
 * mod does; that area's options are locked while one is loaded.
 */
public class CalnoRix implements ModInitializer {
    public static final String MOD_ID = "calnorix";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static SimpleConfig CONFIG;

    // Set while a vein or a tree is being broken, so tool wear can tell those breaks apart.
    public static boolean isChainMining = false;
    public static boolean isTreeCutting = false;

    public static boolean conflictVillager = false;
    public static boolean conflictMining = false;
    public static boolean conflictWood = false;
    public static String conflictingVillagerModName;
    public static String conflictingMiningModName;
    public static String conflictingWoodModName;

    private static final List<String> VILLAGER_MODS = List.of("easy_villagers", "villagerconfig");
    private static final List<String> MINING_MODS = List.of("ftbultimine", "veinminer");
    private static final List<String> WOOD_MODS = List.of("fallingtree", "treecapitator");

    @Override
    public void onInitialize() {
        CONFIG = SimpleConfig.load();

        conflictingVillagerModName = findLoadedMod(VILLAGER_MODS);
        conflictVillager = conflictingVillagerModName != null;
        conflictingMiningModName = findLoadedMod(MINING_MODS);
        conflictMining = conflictingMiningModName != null;
        conflictingWoodModName = findLoadedMod(WOOD_MODS);
        conflictWood = conflictingWoodModName != null;

        LOGGER.info("[CalnoRix] Started with config {}; conflicting mods: villagers {}, mining {}, wood {}",
                SimpleConfig.path(), conflictingVillagerModName, conflictingMiningModName, conflictingWoodModName);
    }

    // The display name of the first loaded mod of the list, or null when none is loaded.
    private static String findLoadedMod(List<String> modIds) {
        FabricLoader loader = FabricLoader.getInstance();
        for (String id : modIds) {
            if (loader.isModLoaded(id)) {
                return loader.getModContainer(id).map(mod -> mod.getMetadata().getName()).orElse(id);
            }
        }
        return null;
    }
}
