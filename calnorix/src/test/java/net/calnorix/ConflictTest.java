/*
 * Tests that an installed mod from a conflict list locks only its own area of settings. Two jars
 * are written into the test game folder once, before the mod starts, so the start finds them. The
 * test then checks the flags, the names and texts shown on locked options, and that saving ignores
 * edits made to locked options.
 */
package net.calnorix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;

class ConflictTest {
    // Adds a mod the way a player does: a jar with its fabric.mod.json in the mods folder.
    private static void addMod(String id, String name) throws Exception {
        Path mods = Files.createDirectories(TestHost.gameDir().resolve("mods"));
        try (OutputStream out = Files.newOutputStream(mods.resolve(id + ".jar")); JarOutputStream jar = new JarOutputStream(out)) {
            jar.putNextEntry(new ZipEntry("fabric.mod.json"));
            // The name field is what findLoadedMod returns as the display name.
            jar.write(("{\"schemaVersion\": 1, \"id\": \"" + id + "\", \"name\": \"" + name + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    @BeforeAll
    static void startWithConflictingMods() throws Exception {
        addMod("veinminer", "Vein Miner");
        addMod("villagerconfig", "Villager Config");
        TestHost.start();
    }

    @Test
    void aConflictingModLocksItsAreaOnly() {
        assertTrue(CalnoRix.conflictMining && CalnoRix.conflictVillager && !CalnoRix.conflictWood);
        // This is the display name from the jar, not the id veinminer.
        assertEquals("Vein Miner", CalnoRix.conflictingMiningModName);

        CalnoRix.CONFIG.enableQuickMining = true;
        YACLScreen screen = ConfigScreenTest.openThroughModMenu();
        Option<Boolean> quickMining = ConfigScreenTest.option(screen, "Quick Mining");
        assertFalse(quickMining.available());
        // The field is true, yet the locked option shows False.
        assertEquals("False", quickMining.formatValue().getString());
        assertEquals("Locked: this option is handled by Vein Miner.", quickMining.description().text().getString());
        assertEquals("Blocked by Villager Config", ConfigScreenTest.option(screen, "Armorer Enchantment Level").formatValue().getString());
        // Locked villager options show their value after Blocked, and 1.0 shows as Vanilla.
        assertEquals("Blocked (Vanilla)", ConfigScreenTest.option(screen, "Demand Price Rate").formatValue().getString());
        assertTrue(ConfigScreenTest.option(screen, "Rapid Wood Cutting").available());

        ConfigScreenTest.option(screen, "Quick Mining Limit").requestSet(100);
        ConfigScreenTest.option(screen, "Log Limit").requestSet(100);
        screen.finishOrSave();
        // The edit to the locked limit is dropped at save and the default 32 stays, while the
        // unlocked Log Limit takes 100.
        assertEquals(32, CalnoRix.CONFIG.maxQuickMiningBlocks);
        assertEquals(100, CalnoRix.CONFIG.maxRapidWoodCuttingBlocks);
    }
}
