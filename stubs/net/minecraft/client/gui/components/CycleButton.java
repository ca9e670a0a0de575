// Stand-in for Minecraft's cycle button.
package net.minecraft.client.gui.components;

import java.util.Arrays;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    /**
     * The index lives in the builder, so every button created from one builder shares it;
     * Minecraft's CycleButton keeps its own index.
     */
    private final Builder<T> builder;
    private final OnValueChange<T> onValueChange;

    private CycleButton(int x, int y, int width, int height, Component name, Builder<T> builder, OnValueChange<T> onValueChange) {
        super(x, y, width, height, name);
        this.builder = builder;
        this.onValueChange = onValueChange;
    }

    public static <T> Builder<T> builder(Function<T, Component> valueStringifier) {
        return new Builder<>(valueStringifier);
    }

    @Override
    public Component getMessage() {
        return Component.literal(super.getMessage().getString() + ": " + builder.valueStringifier.apply(builder.values[builder.index]).getString());
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        builder.index = (builder.index + 1) % builder.values.length;
        onValueChange.onValueChange(this, builder.values[builder.index]);
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> valueStringifier;
        private T[] values;
        private int index;

        private Builder(Function<T, Component> valueStringifier) {
            this.valueStringifier = valueStringifier;
        }

        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            this.values = values;
            return this;
        }

        public Builder<T> withInitialValue(T initialValue) {
            this.index = Arrays.asList(values).indexOf(initialValue);
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, name, this, onValueChange);
        }
    }
}
