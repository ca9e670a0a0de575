// Stand-in for Minecraft's button: a click calls its OnPress.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(int[] bounds, Component message, OnPress onPress) {
        super(bounds[0], bounds[1], bounds[2], bounds[3], message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int[] bounds;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.bounds = new int[] {x, y, width, height};
            return this;
        }

        public Button build() {
            // Without bounds this fails on a null array; Minecraft's builder defaults to 150 by 20
            // at 0,0.
            return new Button(bounds, message, onPress);
        }
    }
}
