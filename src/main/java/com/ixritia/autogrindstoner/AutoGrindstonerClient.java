/*
 * Holds the process-wide config and the single automation instance as static fields. Client
 * initialization does nothing, so the config is loaded the first time this class is used.
 */
package com.ixritia.autogrindstoner;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class AutoGrindstonerClient implements ClientModInitializer {
    public static final String MOD_ID = "auto-grindstoner";
    public static final GrindstoneConfig CONFIG = GrindstoneConfig.load();
    public static final GrindstoneAutomation AUTOMATION = new GrindstoneAutomation();

    @Override
    public void onInitializeClient() {
    }
}
