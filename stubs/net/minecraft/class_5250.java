// Stand-in for Minecraft's MutableText and its language.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5250 implements class_2561 {
    /** The game's language: its own keys, and each mod's lang/en_us.json added by the game at start. */
    static final Map<String, String> LANGUAGE = new HashMap<>(Map.of("gui.done", "Done"));

    private final String literal;
    private final String key;
    private final Object[] args;

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        if (key == null) {
            return literal;
        }
        return String.format(LANGUAGE.getOrDefault(key, key), args);
    }
}
