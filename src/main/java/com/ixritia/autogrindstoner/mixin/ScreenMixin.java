/*
 * Injects into every class_437 but acts only on class_3802 screens. After method_25423 it adds a
 * start/stop button, and after method_25393 it advances the shared AUTOMATION with the screen's
 * handler and refreshes the label. At the start of method_25432 it cancels the run, so queued slot
 * ids are not clicked against another screen's handler.
 */
package com.ixritia.autogrindstoner.mixin;

import com.ixritia.autogrindstoner.AutoGrindstonerClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_364;
import net.minecraft.class_3802;
import net.minecraft.class_3803;
import net.minecraft.class_4068;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_437.class)
public abstract class ScreenMixin {
    @Unique
    private class_4185 autoGrindstoner$button;

    @Shadow
    protected abstract <T extends class_364 & class_4068 & class_6379> T method_37063(T drawableElement);

    @Inject(method = "method_25423", at = @At("TAIL"))
    private void autoGrindstoner$addButton(CallbackInfo ci) {
        class_437 screen = (class_437) (Object) this;
        if (!(screen instanceof class_3802)) {
            return;
        }

        // Relies on class_3802 screens being class_465 instances, the type the accessor mixin
        // targets.
        HandledScreenAccessor access = (HandledScreenAccessor) screen;
        // The right edge minus 58, with a width of 52, leaves 6 pixels to that edge. The top is 5
        // pixels below the screen's y.
        int buttonX = access.autoGrindstoner$getX() + access.autoGrindstoner$getBackgroundWidth() - 58;
        int buttonY = access.autoGrindstoner$getY() + 5;

        autoGrindstoner$button = method_37063(class_4185.method_46430(buttonText(), button -> {
                    // The handler is read when the button is clicked, not when the button is
                    // built.
                    class_3803 handler = ((class_3802) screen).method_17577();
                    if (AutoGrindstonerClient.AUTOMATION.isRunning()) {
                        AutoGrindstonerClient.AUTOMATION.cancel();
                    } else {
                        AutoGrindstonerClient.AUTOMATION.start(handler);
                    }
                    button.method_25355(buttonText());
                })
                .method_46434(buttonX, buttonY, 52, 18)
                .method_46431());
    }

    @Inject(method = "method_25393", at = @At("TAIL"))
    private void autoGrindstoner$tick(CallbackInfo ci) {
        class_437 screen = (class_437) (Object) this;
        if (!(screen instanceof class_3802)) {
            return;
        }

        class_3803 handler = ((class_3802) screen).method_17577();
        AutoGrindstonerClient.AUTOMATION.tick(handler);

        if (autoGrindstoner$button != null) {
            // The label is refreshed every tick because a run can end by itself, for example when
            // the target queue runs out.
            autoGrindstoner$button.method_25355(buttonText());
        }
    }

    @Inject(method = "method_25432", at = @At("HEAD"))
    private void autoGrindstoner$removed(CallbackInfo ci) {
        class_437 screen = (class_437) (Object) this;
        if (screen instanceof class_3802) {
            AutoGrindstonerClient.AUTOMATION.cancel();
        }
    }

    private static class_2561 buttonText() {
        return AutoGrindstonerClient.AUTOMATION.isRunning()
                ? class_2561.method_43471("button.auto-grindstoner.stop")
                : class_2561.method_43471("button.auto-grindstoner.start");
    }
}
