/*
 * Checks GrindstoneConfig's file handling directly: a missing file is written with the default 20
 * tenths, a set value survives a fresh load, an empty or cut-off file gives the default, and a
 * legacy whole-tick key becomes tenths.
 */
package com.ixritia.autogrindstoner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The config file job: GrindstoneConfig through the stand-in FabricLoader, in the game directory target/game. */
class GrindstoneConfigTest {
    private static final Path FILE = Path.of("config/auto-grindstoner.json");

    @BeforeEach
    void noConfig() throws IOException {
        Files.deleteIfExists(FILE);
        // Recreates config/ so the cases that write the file themselves have a folder to write in.
        Files.createDirectories(FILE.getParent());
    }

    @Test
    void missingFileIsCreatedWithTheDefaultAndASetValueIsReadBack() throws IOException {
        assertEquals(20, GrindstoneConfig.load().getClickDelayTenths());
        assertTrue(Files.readString(FILE).contains("\"clickDelayTenths\": 20"));
        GrindstoneConfig.load().setClickDelayTenths(55);
        assertEquals(55, GrindstoneConfig.load().getClickDelayTenths());
    }

    @Test
    void emptyOrMalformedFileGivesTheDefaults() throws IOException {
        Files.writeString(FILE, "");
        assertEquals(20, GrindstoneConfig.load().getClickDelayTenths());
        Files.writeString(FILE, "{\"clickDelayTenths\": 35,");
        assertEquals(20, GrindstoneConfig.load().getClickDelayTenths());
    }

    @Test
    void legacyWholeTickFileIsMigratedToTenths() throws IOException {
        Files.writeString(FILE, "{\"clickDelayTicks\": 3}");
        // Three whole ticks read as 30 tenths; on save the old key stays in the file, written as
        // -1.
        assertEquals(30, GrindstoneConfig.load().getClickDelayTenths());
        GrindstoneConfig.load().save();
        assertTrue(Files.readString(FILE).contains("\"clickDelayTicks\": -1"));
    }
}
