// Stand-in for Minecraft's Screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_41843();
    }

    protected void method_25426() {
    }

    public void method_25393() {
    }

    public void method_25432() {
    }

    public void method_25419() {
        this.field_22787.method_1507(null);
    }

    /**
     * Draws nothing in this stub, not even the added buttons, unlike Minecraft, whose screen
     * renders each drawable it holds.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
    }

    protected void method_41843() {
        children.clear();
        method_25426();
    }

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T drawableElement) {
        children.add(drawableElement);
        return drawableElement;
    }
}
