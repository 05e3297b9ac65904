/*
 * Runs three starts against one config file. The first writes the defaults and the second reads a
 * hand-edited value back. The third meets unparseable text, falls back to the default 32 and
 * leaves the text as it was.
 */
package net.calnorix;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class StartTest {
    private final Path file = TestHost.gameDir().resolve("config/calnorix.json");

    @Test
    void startWritesDefaultsThenReadsTheFile() throws Exception {
        TestHost.start();
        assertTrue(Files.readString(file).contains("\"maxQuickMiningBlocks\": 32"));
        assertFalse(CalnoRix.conflictMining || CalnoRix.conflictWood || CalnoRix.conflictVillager);

        Files.writeString(file, Files.readString(file).replace("\"maxQuickMiningBlocks\": 32", "\"maxQuickMiningBlocks\": 7"));
        TestHost.start();
        assertEquals(7, CalnoRix.CONFIG.maxQuickMiningBlocks);

        Files.writeString(file, "{ not json");
        TestHost.start();
        assertEquals(32, CalnoRix.CONFIG.maxQuickMiningBlocks);
        assertEquals("{ not json", Files.readString(file), "an unreadable file is left for the player to mend");
    }
}
