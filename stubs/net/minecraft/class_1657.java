// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

public class class_1657 {
    /** The open screen handler. */
    class_1703 field_7512;
}
