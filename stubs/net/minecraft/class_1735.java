// Stand-in for Minecraft's Slot.
package net.minecraft;

public class class_1735 {
    /**
     * Held by the slot itself in this stub, unlike Minecraft, where a slot reads its inventory.
     */
    class_1799 stack = class_1799.EMPTY;

    public class_1799 method_7677() {
        return stack;
    }

    public boolean method_7681() {
        return !stack.method_7960();
    }
}
