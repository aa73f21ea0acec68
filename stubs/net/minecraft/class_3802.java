// Stand-in for Minecraft's GrindstoneScreen.
package net.minecraft;

public class class_3802 extends class_465<class_3803> {
    public class_3802(class_3803 handler) {
        // The title is a fixed literal here; Minecraft's constructor also takes the player
        // inventory and the title.
        super(handler, class_2561.method_43470("Grindstone"));
    }
}
