/*
 * Builds a settings screen with a position cycle button, three sliders and a Done button, each
 * bound to one ModConfig value. The cycle button writes its setting on every change and the
 * sliders write theirs through applyValue as they move. onClose writes the three slider values
 * again, saves the spec and returns to the screen this one was opened from. Each slider converts
 * the stored setting to its 0–1 position in its constructor and converts back in getValue, so the
 * two formulas must stay inverse to each other and match the ranges in ModConfig.
 */
package com.melsanor.itempickuptoast.config;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigScreen extends Screen {
    private final Screen lastScreen;
    private MaxVisibleToastSlider maxVisibleToastsSlider;
    private ToastDisplayTimeSlider toastDisplayTimeSlider;
    private ToastRemoveDelaySlider toastRemoveDelaySlider;

    public ConfigScreen(Screen lastScreen) {
        super(Component.literal("Item Pickup Toast Config"));
        this.lastScreen = lastScreen;
    }

    @Override
    protected void init() {
        // Position cycle button
        this.addRenderableWidget(CycleButton.builder((ModConfig.Position pos) ->
                        Component.literal(pos.name().replace("_", " ").charAt(0) + pos.name().replace("_", " ").substring(1).toLowerCase()))
                .withValues(ModConfig.Position.values())
                .withInitialValue(ModConfig.TOAST_POSITION.get())
                .create(this.width / 2 - 100, 50, 200, 20, Component.literal("Position"),
                        (button, value) -> ModConfig.TOAST_POSITION.set(value)));

        // Max visible toasts slider
        this.maxVisibleToastsSlider = new MaxVisibleToastSlider(this.width / 2 - 100, 80, 200, 20);
        this.addRenderableWidget(this.maxVisibleToastsSlider);

        // Toast display time slider
        this.toastDisplayTimeSlider = new ToastDisplayTimeSlider(this.width / 2 - 100, 110, 200, 20);
        this.addRenderableWidget(this.toastDisplayTimeSlider);

        // Toast remove delay slider
        this.toastRemoveDelaySlider = new ToastRemoveDelaySlider(this.width / 2 - 100, 140, 200, 20);
        this.addRenderableWidget(this.toastRemoveDelaySlider);

        // Done button
        this.addRenderableWidget(Button.builder(Component.literal("Done"), (button) -> this.onClose())
                .bounds(this.width / 2 - 100, 170, 200, 20)
                .build());
    }

    @Override
    public void onClose() {
        // The slider fields are only set in init, so closing relies on init having run first.
        ModConfig.MAX_VISIBLE_TOASTS.set(this.maxVisibleToastsSlider.getValue());
        ModConfig.TOAST_DISPLAY_TIME.set(this.toastDisplayTimeSlider.getValue());
        ModConfig.TOAST_REMOVE_DELAY.set(this.toastRemoveDelaySlider.getValue());
        // Without this save the changed values would not be written to the config file.
        ModConfig.SPEC.save();
        assert this.minecraft != null;
        this.minecraft.setScreen(this.lastScreen);
    }

    private static class MaxVisibleToastSlider extends AbstractSliderButton {
        public MaxVisibleToastSlider(int x, int y, int width, int height) {
            // Maps the stored 1–10 range onto 0–1, so the default of 3 starts at 2/9, about 0.222.
            super(x, y, width, height, Component.empty(), (ModConfig.MAX_VISIBLE_TOASTS.get() - 1) / 9.0);
            this.updateMessage();
        }

        @Override
        protected void updateMessage() {
            this.setMessage(Component.literal("Max visible toasts: " + this.getValue()));
        }

        @Override
        protected void applyValue() {
            ModConfig.MAX_VISIBLE_TOASTS.set(this.getValue());
        }

        public int getValue() {
            // The cast truncates, so each ninth of the track gives one count and only the far
            // right end gives 10; 0.5 gives 4.5, truncated to 4, plus 1, which is 5.
            return (int) (this.value * 9) + 1;
        }
    }

    private static class ToastDisplayTimeSlider extends AbstractSliderButton {
        public ToastDisplayTimeSlider(int x, int y, int width, int height) {
            // Maps 1000–5000 ms onto 0–1; the default 3000 starts at 0.5.
            super(x, y, width, height, Component.empty(), (ModConfig.TOAST_DISPLAY_TIME.get() - 1000) / 4000.0);
            this.updateMessage();
        }

        @Override
        protected void updateMessage() {
            // Integer milliseconds divided by 1000.0 print as seconds, so 3000 shows "3.0s".
            this.setMessage(Component.literal("Toast display time: " + this.getValue() / 1000.0 + "s"));
        }

        @Override
        protected void applyValue() {
            ModConfig.TOAST_DISPLAY_TIME.set(this.getValue());
        }

        public long getValue() {
            // Rounds to one of nine steps of 500 ms; 0.5 gives round(4.0) = 4, so 4 × 500 + 1000 =
            // 3000.
            return Math.round(this.value * 8) * 500 + 1000;
        }
    }

    private static class ToastRemoveDelaySlider extends AbstractSliderButton {
        public ToastRemoveDelaySlider(int x, int y, int width, int height) {
            // Maps 100–3000 ms onto 0–1; the default 500 starts at 400/2900, about 0.138.
            super(x, y, width, height, Component.empty(), (ModConfig.TOAST_REMOVE_DELAY.get() - 100) / 2900.0);
            this.updateMessage();
        }

        @Override
        protected void updateMessage() {
            this.setMessage(Component.literal("Toast remove delay: " + this.getValue() / 1000.0 + "s"));
        }

        @Override
        protected void applyValue() {
            ModConfig.TOAST_REMOVE_DELAY.set(this.getValue());
        }

        public long getValue() {
            // Rounds to one of thirty steps of 100 ms; 0.138 gives round(4.0) = 4, so 4 × 100 +
            // 100 = 500.
            return Math.round(this.value * 29) * 100 + 100;
        }
    }
}
