/*
 * Stores the click delay as pretty-printed JSON in the Fabric config directory and keeps it
 * between 1 and 200 tenths of a tick. Both the getter and save go through clamp, which also
 * migrates a legacy tick-based field, and each setter saves at once.
 */
package com.ixritia.autogrindstoner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class GrindstoneConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final int MIN_DELAY_TENTHS = 1;
    private static final int MAX_DELAY_TENTHS = 200;

    /**
     * The default of 20 tenths is shown as "2.0" by getClickDelayText.
     */
    public int clickDelayTenths = 20;

    /**
     * Legacy field. A positive value read from an old file replaces clickDelayTenths at ten times
     * its size, so 3 becomes 30. A value of -1 means it is unset.
     */
    @Deprecated
    public int clickDelayTicks = -1;

    public static GrindstoneConfig load() {
        Path path = configPath();
        // When the file is missing, defaults are used and written out at once.
        if (!Files.exists(path)) {
            GrindstoneConfig config = new GrindstoneConfig();
            config.save();
            return config;
        }

        try (Reader reader = Files.newBufferedReader(path)) {
            GrindstoneConfig config = GSON.fromJson(reader, GrindstoneConfig.class);
            // Gson returns null for an empty file, and defaults are used in that case.
            if (config == null) {
                config = new GrindstoneConfig();
            }
            config.clamp();
            return config;
        } catch (IOException | JsonParseException ignored) {
            // A file that cannot be read or parsed yields defaults without being overwritten until
            // the next setter call saves.
            return new GrindstoneConfig();
        }
    }

    public void save() {
        clamp();
        Path path = configPath();
        try {
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException ignored) {
        }
    }

    public void setClickDelayTicks(int clickDelayTicks) {
        // 3 ticks become 30 tenths, routed through setClickDelayTenths so the value is clamped and
        // saved.
        setClickDelayTenths(clickDelayTicks * 10);
    }

    public int getClickDelayTenths() {
        clamp();
        return clickDelayTenths;
    }

    public String getClickDelayText() {
        // For example, 25 becomes "2.5". Locale.ROOT keeps the decimal separator a period.
        return String.format(Locale.ROOT, "%.1f", getClickDelayTenths() / 10.0f);
    }

    public void setClickDelayTenths(int clickDelayTenths) {
        this.clickDelayTenths = clickDelayTenths;
        // Clearing the legacy value stops clamp from migrating it over the value set here.
        this.clickDelayTicks = -1;
        save();
    }

    private void clamp() {
        // Migrate the legacy tick-based setting; setClickDelayTenths clears it, so a value set there wins.
        if (clickDelayTicks > 0) {
            clickDelayTenths = clickDelayTicks * 10;
            clickDelayTicks = -1;
        }
        // Zero or negative values become 1, and 250 becomes 200.
        clickDelayTenths = Math.max(MIN_DELAY_TENTHS, Math.min(MAX_DELAY_TENTHS, clickDelayTenths));
    }

    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve("auto-grindstoner.json");
    }
}
