/*
 * Plays text commands into game sessions from Loader.start and checks what the screens then show:
 * the Start button, enchanted diamond gear ground back into its slots, stopping, the wait for an
 * output, click pacing and the delay buttons. The loader boots once a JVM, so every test shares
 * the mod's initialisation and its config file.
 */
package com.ixritia.autogrindstoner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import standin.Loader;

/** Jobs 1 to 7 through the start: the stand-in loader applies the mod's mixins with the real Mixin library. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClientTest {
    static final Path CONFIG = Path.of("config/auto-grindstoner.json");
    private Function<String, String> game;

    @BeforeAll
    static void noConfig() throws IOException {
        // Runs before the first session, so the boot in the Order(1) test is what writes the
        // default file that test checks.
        Files.deleteIfExists(CONFIG);
    }

    @BeforeEach
    void newSession() throws Exception {
        game = Loader.start();
    }

    /** Plays the commands, split at "; ", and returns what the last one shows. */
    private String play(String commands) {
        String shown = "";
        // Splits only at a semicolon followed by one space; the answers of all but the last
        // command are dropped.
        for (String command : commands.split("; ")) {
            shown = game.apply(command);
        }
        return shown;
    }

    @Test
    @Order(1)
    void modLoadsAndCreatesTheDefaultConfig() throws IOException {
        // The trailing comma pins the value, so a file holding 200 would fail.
        assertTrue(Files.readString(CONFIG).contains("\"clickDelayTenths\": 20,"));
    }

    @Test
    void grindstoneScreenGetsTheStartButtonAndTheConfigScreenNone() {
        // The newlines make it a whole line. In the 320x240 session screen the 176x166 background
        // starts at 72,37, so the button sits 118 right and 5 down from that corner.
        assertTrue(play("open; show").contains("\nbutton \"Start\" at 190,42 size 52x18\n"));
        assertFalse(play("config; show").contains("Start"));
    }

    @Test
    void startGrindsEnchantedDiamondGearBackIntoItsOwnSlot() {
        play("put 3 diamond_sword enchanted; put 4 diamond_pickaxe; put 5 stick enchanted; put 29 diamond_boots enchanted; "
                + "put 30 diamond_axe enchanted; open; press Start");
        assertTrue(play("tick; show").contains("button \"Stop\""));
        // The sword and boots come back plain in their own slots, while the pickaxe, the stick and
        // the hotbar axe at 30 are left as they were.
        assertEquals("""
                screen "Grindstone"
                button "Start" at 190,42 size 52x18
                slot 3: diamond_sword
                slot 4: diamond_pickaxe
                slot 5: stick (enchanted)
                slot 29: diamond_boots
                slot 30: diamond_axe (enchanted)
                cursor: empty""", play("tick 40; show"));
    }

    @Test
    void stopOrClosingTheScreenCancels() throws Exception {
        String stopped = play("put 3 diamond_sword enchanted; open; press Start; tick; press Stop; show");
        assertTrue(stopped.contains("button \"Start\"") && stopped.endsWith("cursor: diamond_sword (enchanted)"));
        assertEquals(stopped, play("tick 10; show"));
        game = Loader.start();
        assertEquals(stopped, play("put 3 diamond_sword enchanted; open; press Start; tick; close; open; tick 10; show"));
    }

    @Test
    void itemWithNoOutputWithinTenTicksGoesBackAndTheNextIsTaken() {
        // With the stick in input slot 1, the sword put into slot 0 makes two filled inputs, so
        // the grindstone gives no output.
        play("put 1 stick; put 3 diamond_sword enchanted; put 4 diamond_helmet enchanted; open; press Start");
        assertTrue(play("tick 12; show").contains("slot 0: diamond_sword (enchanted)"));
        String next = play("tick; show");
        assertTrue(next.contains("slot 0: diamond_helmet (enchanted)") && next.contains("slot 3: diamond_sword (enchanted)"));
        game.apply("close");
    }

    @Test
    void delayPacesTheClicksAndWaitingForOutputSpendsNone() throws Exception {
        String swords = "put 3 diamond_sword enchanted; put 4 diamond_sword enchanted; open; press Start; ";
        assertTrue(play(swords + "tick; show").endsWith("cursor: diamond_sword (enchanted)"));
        String placed = play("tick; show");
        assertTrue(placed.contains("slot 0: diamond_sword (enchanted)"));
        assertEquals(placed, play("tick; show"));
        assertTrue(play("tick; show").endsWith("cursor: diamond_sword"));
        game.apply("close");

        game = Loader.start();
        // The delay goes from 2.0 to 1.0, then to 0.1 at the floor rather than 0.0, then up four
        // steps to 0.5 ticks.
        String twoClicks = play("config; press <<; press <<; press >; press >; press >; press >; press Done; " + swords + "tick; tick; show");
        // Restores 2.0 (0.5 plus 1.0, plus five 0.1 steps) before the assert, so a failure still
        // leaves the shared file at the default.
        play("close; config; press >>; press >; press >; press >; press >; press >; press Done");
        assertTrue(twoClicks.contains("slot 3: diamond_sword\n") && twoClicks.endsWith("cursor: diamond_sword (enchanted)"));
    }

    @Test
    void configScreenStepsClampsAndSavesTheDelay() throws IOException {
        assertTrue(play("open; config; show").contains("text \"Auto Grindstoner\" centred at 160,62\ntext \"Click delay\""));
        // Each row holds the button pressed, the label then shown and the tenths then saved; the
        // second << stops at 0.1, and the last row ends back on the default 20.
        String[][] steps = {{"<<", "1.0", "10"}, {"<<", "0.1", "1"}, {">", "0.2", "2"}, {">>", "1.2", "12"}, {">>", "2.2", "22"},
            {"<", "2.1", "21"}, {"<", "2.0", "20"}};
        for (String[] step : steps) {
            assertTrue(play("press " + step[0] + "; show").contains("button \"" + step[1] + " ticks\""));
            assertTrue(Files.readString(CONFIG).contains("\"clickDelayTenths\": " + step[2] + ","));
        }
        assertTrue(play("press Done; show").startsWith("screen \"Grindstone\""));
    }
}
