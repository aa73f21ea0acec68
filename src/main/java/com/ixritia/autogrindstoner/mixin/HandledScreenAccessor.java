/*
 * Exposes three int fields of class_465 as getters. ScreenMixin adds the first and third to place
 * its button near the right edge and offsets the second for the top.
 */
package com.ixritia.autogrindstoner.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public interface HandledScreenAccessor {
    @Accessor("field_2776")
    int autoGrindstoner$getX();

    @Accessor("field_2800")
    int autoGrindstoner$getY();

    @Accessor("field_2792")
    int autoGrindstoner$getBackgroundWidth();
}
