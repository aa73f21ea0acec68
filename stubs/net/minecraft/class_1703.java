// Stand-in for Minecraft's ScreenHandler.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1703 {
    public final int field_7763;
    final List<class_1735> slots = new ArrayList<>();
    class_1799 cursor = class_1799.EMPTY;

    class_1703(int syncId, int slotCount) {
        this.field_7763 = syncId;
        for (int i = 0; i < slotCount; i++) {
            slots.add(new class_1735());
        }
    }

    public class_1735 method_7611(int index) {
        return slots.get(index);
    }

    /** PICKUP: an empty cursor takes the slot's stack; a held stack goes into an empty slot that takes it. */
    void pickup(int slotId) {
        class_1735 slot = slots.get(slotId);
        if (cursor.method_7960()) {
            cursor = slot.stack;
            slot.stack = class_1799.EMPTY;
            taken(slotId);
        } else if (!slot.method_7681() && accepts(slotId)) {
            slot.stack = cursor;
            cursor = class_1799.EMPTY;
        }
        contentChanged();
    }

    boolean accepts(int slotId) {
        return true;
    }

    void taken(int slotId) {
    }

    void contentChanged() {
    }
}
