/*
 * Tests the config screen the way Mod Menu reaches it: the first modmenu entrypoint's factory
 * builds a YACLScreen, and options are looked up by their shown label. Edits made with requestSet
 * stay pending until finishOrSave writes them into CONFIG and the file. A restart then reads them
 * back.
 */
package net.calnorix;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.terraformersmc.modmenu.api.ModMenuApi;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;
import net.fabricmc.loader.api.FabricLoader;

class ConfigScreenTest {
    @BeforeEach
    void start() {
        TestHost.start();
    }

    static YACLScreen openThroughModMenu() {
        return (YACLScreen) FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0)
                .getModConfigScreenFactory().create(null);
    }

    @SuppressWarnings("unchecked")
    static <T> Option<T> option(YACLScreen screen, String name) {
        // orElseThrow fails the test when no option shows that label.
        return (Option<T>) screen.options().stream().filter(o -> o.name().getString().equals(name)).findFirst().orElseThrow();
    }

    private static String shown(String name) {
        // A new screen is built on each call, so the label reflects CONFIG as the test last set
        // it.
        return option(openThroughModMenu(), name).formatValue().getString();
    }

    @Test
    void modMenuOpensTheScreenAndSavingWritesTheFile() throws Exception {
        YACLScreen screen = openThroughModMenu();
        assertEquals("CalnoRix Settings", screen.getTitle().getString());
        assertEquals(26, screen.options().size());
        for (Option<?> option : screen.options()) {
            // A translation key showing through as text would contain the mod's prefix; no option
            // text may.
            assertFalse((option.name().getString() + option.formatValue().getString() + option.description().text().getString()).contains("calnorix."));
        }
        option(screen, "Quick Mining Limit").requestSet(64);
        option(screen, "Infinite Stock").requestSet(false);
        screen.finishOrSave();
        assertTrue(Files.readString(TestHost.gameDir().resolve("config/calnorix.json")).contains("\"maxQuickMiningBlocks\": 64"));
        // Restarting reloads CONFIG from the file, so these checks prove the values were written
        // to disk and not only kept in memory.
        TestHost.start();
        assertEquals(64, CalnoRix.CONFIG.maxQuickMiningBlocks);
        assertFalse(CalnoRix.CONFIG.infiniteStock);
    }

    @Test
    void valuesAreFormattedByTheirRules() {
        assertEquals("Vanilla", shown("Demand Price Rate"));
        CalnoRix.CONFIG.demandMitigation = 0.75;
        // The expected text is built with String.format, so it follows the default locale's
        // decimal mark.
        assertEquals(String.format("%.2fx", 0.75), shown("Demand Price Rate"));
        CalnoRix.CONFIG.demandMitigation = 0;
        // At 1.0 the rate shows as Vanilla and at 0 as Disabled; other values show as a
        // multiplier.
        assertEquals("Disabled", shown("Demand Price Rate"));
        assertEquals("Vanilla", shown("Guaranteed Trade XP"));
        CalnoRix.CONFIG.minGuaranteedTradeXp = 8;
        assertEquals("8 XP", shown("Guaranteed Trade XP"));
        assertEquals("Neutral", shown("Reputation Price Effect"));
        CalnoRix.CONFIG.dynamicReputation = 20;
        assertEquals("20% Discount", shown("Reputation Price Effect"));
        CalnoRix.CONFIG.dynamicReputation = -20;
        assertEquals("-20% Inflation", shown("Reputation Price Effect"));
    }

    @Test
    void withNoConflictingModEveryOptionIsFree() {
        CalnoRix.CONFIG.enableBetaFeatures = true;
        CalnoRix.CONFIG.enableQuickMining = true;
        CalnoRix.CONFIG.enableRapidWoodCutting = true;
        assertTrue(openThroughModMenu().options().stream().allMatch(Option::available));
    }
}
