// Stand-in for Minecraft's ButtonWidget.
package net.minecraft;

public class class_4185 implements class_364, class_4068, class_6379 {
    private final class_7840 built;
    private class_2561 message;

    private class_4185(class_7840 built) {
        this.built = built;
        this.message = built.message;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    String label() {
        return message.getString();
    }

    void press() {
        built.onPress.onPress(this);
    }

    @Override
    public String toString() {
        return "button \"" + label() + "\" at " + built.place;
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        /**
         * Stays null when no dimensions are set, so the button shows "at null"; Minecraft's
         * builder defaults to 150 by 20.
         */
        private String place;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.place = x + "," + y + " size " + width + "x" + height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(this);
        }
    }
}
