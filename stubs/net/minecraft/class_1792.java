// Stand-in for Minecraft's Item.
package net.minecraft;

public class class_1792 {
    private final String name;

    /**
     * Takes a name here; Minecraft's Item is built from settings.
     */
    class_1792(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
