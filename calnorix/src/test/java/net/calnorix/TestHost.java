package net.calnorix;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/** Starts the mod as the host does, in a game folder of its own (one per test JVM). */
final class TestHost {
    private static Path gameDir;

    static Path gameDir() {
        if (gameDir == null) {
            try {
                gameDir = Files.createTempDirectory("calnorix-game");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("fabric.gameDir", gameDir.toString());
        }
        return gameDir;
    }

    static void start() {
        gameDir();
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }
}
