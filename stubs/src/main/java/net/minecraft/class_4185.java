// Stand-in for the host (Minecraft): written from the mod's callers, not the real class.
package net.minecraft;

/** A button that runs its action when pressed (ButtonWidget). */
public class class_4185 extends class_339 {
    private final PressAction onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, PressAction onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, PressAction onPress) {
        return new Builder(message, onPress);
    }

    @Override
    protected void onClick(double mouseX, double mouseY) {
        onPress.onPress(this);
    }

    @Override
    protected void renderWidget(class_332 context, int mouseX, int mouseY, float delta) {
        // Drawn as a flat labelled box rather than Minecraft's textured button, with no hover
        // highlight because the mouse position is ignored.
        context.drawWidget(x, y, width, height, getMessage().getString(), field_22763, method_25370());
    }

    @FunctionalInterface
    public interface PressAction {
        void onPress(class_4185 button);
    }

    public static final class Builder {
        private final class_2561 message;
        private final PressAction onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        private Builder(class_2561 message, PressAction onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
