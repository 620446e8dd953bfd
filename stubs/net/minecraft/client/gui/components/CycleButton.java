// Stand-in for Minecraft's CycleButton: a button that steps through its values, labelled "name: value".
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Builder<T> builder;
    private final Component name;
    private final BiConsumer<CycleButton<T>, T> onValueChange;
    private T value;

    private CycleButton(int x, int y, int width, Component name, Builder<T> builder, BiConsumer<CycleButton<T>, T> onValueChange) {
        super(x, y, width, name);
        this.builder = builder;
        this.name = name;
        this.onValueChange = onValueChange;
        show(builder.values.get(0));
    }

    /** Its values are the initial one, then the other. */
    public static Builder<Boolean> onOffBuilder(boolean initial) { return new Builder<>(List.of(initial, !initial), value -> null); }

    public T getValue() { return value; }

    @Override
    public void onPress() {
        show(builder.values.get((builder.values.indexOf(value) + 1) % builder.values.size()));
        onValueChange.accept(this, value);
    }

    private void show(T value) {
        this.value = value;
        String text = value instanceof Boolean on ? (on ? "ON" : "OFF") : String.valueOf(value);
        setMessage(Component.literal(name.getString() + ": " + text));
        setTooltip(builder.tooltip.apply(value));
    }

    public record Builder<T>(List<T> values, Function<T, Tooltip> tooltip) {
        public Builder<T> withTooltip(Function<T, Tooltip> tooltip) { return new Builder<>(values, tooltip); }

        /**
         * The height is ignored here, unlike Minecraft's, which sizes the button by it.
         */
        public CycleButton<T> create(int x, int y, int width, int height, Component name, BiConsumer<CycleButton<T>, T> onValueChange) {
            return new CycleButton<>(x, y, width, name, this, onValueChange);
        }
    }
}
