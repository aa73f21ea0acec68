package com.ixritia.autogrindstoner;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import standin.Loader;

/** The config file job at start, in a JVM of its own: an unreadable file leaves the defaults in use. */
class UnreadableConfigTest {
    @Test
    void folderAtTheConfigPathLeavesTheDefaultsAndIsNotOverwritten() throws Exception {
        Files.deleteIfExists(ClientTest.CONFIG);
        Files.createDirectories(ClientTest.CONFIG);
        Function<String, String> game = Loader.start();
        game.apply("config");
        assertTrue(game.apply("show").contains("\"2.0 ticks\""));
        game.apply("press >");
        assertTrue(game.apply("show").contains("\"2.1 ticks\"") && Files.isDirectory(ClientTest.CONFIG));
    }
}
