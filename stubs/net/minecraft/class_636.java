// Stand-in for Minecraft's ClientPlayerInteractionManager.
package net.minecraft;

public class class_636 {
    /** Only PICKUP, the one action the mod uses, is played. */
    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        if (player.field_7512.field_7763 == syncId) {
            player.field_7512.pickup(slotId);
        }
    }
}
