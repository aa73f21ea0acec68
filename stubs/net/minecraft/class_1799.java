// Stand-in for Minecraft's ItemStack.
package net.minecraft;

public class class_1799 {
    static final class_1799 EMPTY = new class_1799(null, false);

    private final class_1792 item;
    private final boolean enchanted;

    class_1799(class_1792 item, boolean enchanted) {
        this.item = item;
        this.enchanted = enchanted;
    }

    public boolean method_7960() {
        // Empty means no item in this stub; in Minecraft, air or a count of zero also make a stack
        // empty.
        return item == null;
    }

    public boolean method_7942() {
        return enchanted;
    }

    public class_1792 method_7909() {
        return item;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : item + (enchanted ? " (enchanted)" : "");
    }
}
