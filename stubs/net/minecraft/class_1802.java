// Stand-in for Minecraft's Items: the ones the mod names.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1802 {
    static final Map<String, class_1792> BY_NAME = new HashMap<>();
    public static final class_1792 field_8802 = register("diamond_sword");
    public static final class_1792 field_8377 = register("diamond_shovel");
    public static final class_1792 field_8556 = register("diamond_pickaxe");
    public static final class_1792 field_8250 = register("diamond_axe");
    public static final class_1792 field_8527 = register("diamond_hoe");
    public static final class_1792 field_8805 = register("diamond_helmet");
    public static final class_1792 field_8058 = register("diamond_chestplate");
    public static final class_1792 field_8348 = register("diamond_leggings");
    public static final class_1792 field_8285 = register("diamond_boots");

    /** A named item, made on first use when it is none of the above. */
    static class_1792 register(String name) {
        return BY_NAME.computeIfAbsent(name, class_1792::new);
    }
}
