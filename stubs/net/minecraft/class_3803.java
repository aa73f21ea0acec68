// Stand-in for Minecraft's GrindstoneScreenHandler.
package net.minecraft;

/** Slots 0 and 1 are the inputs, 2 the output, 3..29 the main inventory and 30..38 the hotbar. */
public class class_3803 extends class_1703 {
    class_3803(int syncId) {
        super(syncId, 39);
    }

    @Override
    boolean accepts(int slotId) {
        return slotId != 2;
    }

    @Override
    void taken(int slotId) {
        if (slotId == 2) {
            slots.get(0).stack = class_1799.EMPTY;
            slots.get(1).stack = class_1799.EMPTY;
        }
    }

    /** The output is the one enchanted input item without its enchantments, else empty. */
    @Override
    void contentChanged() {
        class_1799 first = slots.get(0).stack;
        class_1799 second = slots.get(1).stack;
        class_1799 only = first.method_7960() ? second : second.method_7960() ? first : class_1799.EMPTY;
        slots.get(2).stack = only.method_7942() ? new class_1799(only.method_7909(), false) : class_1799.EMPTY;
    }
}
