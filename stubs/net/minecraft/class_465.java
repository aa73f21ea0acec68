// Stand-in for Minecraft's HandledScreen.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    protected int field_2776;
    protected int field_2800;
    protected int field_2792 = 176;
    private final T handler;

    /**
     * Takes no player inventory, unlike Minecraft's HandledScreen constructor.
     */
    protected class_465(T handler, class_2561 title) {
        super(title);
        this.handler = handler;
    }

    @Override
    protected void method_25426() {
        // Centres the 176x166 background.
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - 166) / 2;
    }

    @Override
    public T method_17577() {
        return handler;
    }
}
