/*
 * Lets the user change the click delay, which is stored in tenths of a tick. Four step buttons sit
 * around a value label, and a Done button returns to the parent screen. Each step writes through
 * CONFIG, which clamps the value and saves it to disk, and then the widgets are rebuilt so the
 * label shows the new value.
 */
package com.ixritia.autogrindstoner;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ConfigScreen extends class_437 {
    private final class_437 parent;

    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43471("text.auto-grindstoner.config.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // The value row sits 24 pixels above the vertical center. The five buttons span
        // centerX-104 to centerX+104 with 4-pixel gaps, and Done sits 32 pixels below the row.
        int centerX = this.field_22789 / 2;
        int y = this.field_22790 / 2 - 24;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("<<"), button -> changeDelayTenths(-10))
                .method_46434(centerX - 104, y, 32, 20)
                .method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> changeDelayTenths(-1))
                .method_46434(centerX - 68, y, 32, 20)
                .method_46431());
        // The label is a button whose action does nothing. Its text is captured here, so it
        // changes only when this method runs again.
        this.method_37063(class_4185.method_46430(delayText(), button -> {
        })
                .method_46434(centerX - 32, y, 64, 20)
                .method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> changeDelayTenths(1))
                .method_46434(centerX + 36, y, 32, 20)
                .method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470(">>"), button -> changeDelayTenths(10))
                .method_46434(centerX + 72, y, 32, 20)
                .method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> method_25419())
                .method_46434(centerX - 50, y + 32, 100, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        super.method_25394(context, mouseX, mouseY, deltaTicks);
        // The title and the caption are centered 58 and 38 pixels above the vertical center, which
        // puts them above the button row at -24.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 58, 0xFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43471("text.auto-grindstoner.config.delay"), this.field_22789 / 2, this.field_22790 / 2 - 38, 0xA0A0A0);
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(parent);
    }

    private void changeDelayTenths(int amount) {
        // Clamping happens inside the config. From 20, two presses of << give 10 and then 0, which
        // is stored as 1, and one > then gives 2. Every call also saves the file.
        AutoGrindstonerClient.CONFIG.setClickDelayTenths(AutoGrindstonerClient.CONFIG.getClickDelayTenths() + amount);
        this.method_41843();
    }

    private static class_2561 delayText() {
        return class_2561.method_43469("text.auto-grindstoner.config.ticks", AutoGrindstonerClient.CONFIG.getClickDelayText());
    }
}
