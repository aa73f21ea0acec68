// Stand-in for Minecraft's MinecraftClient.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_636 field_1761 = new class_636();
    public class_746 field_1724 = new class_746();
    final class_327 field_1772 = new class_327();
    private class_437 screen;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        if (this.screen != null) {
            this.screen.method_25432();
        }
        this.screen = screen;
        if (screen != null) {
            screen.method_25423(this, 320, 240);
        }
    }
}
