// Stand-in for the host (Minecraft's cycle button): a press moves to the next value and reports it.
package net.minecraft.client.gui.components;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component caption;
    private final Function<T, Component> valueText;
    private final List<T> values;
    private final OnValueChange<T> onValueChange;
    private int index;

    private CycleButton(int x, int y, int width, int height, Component caption, Builder<T> builder, OnValueChange<T> onValueChange) {
        super(x, y, width, height, caption);
        this.caption = caption;
        this.valueText = builder.valueText;
        this.values = builder.values;
        this.onValueChange = onValueChange;
        m_168892_(builder.initialValue);
    }

    public static <T> Builder<T> m_168894_(Function<T, Component> valueText) {
        return new Builder<>(valueText);
    }

    public static Builder<Boolean> m_168916_(boolean initialValue) {
        // Values show as literal ON and OFF here; the game uses translated option texts.
        return new Builder<Boolean>(on -> Component.m_237113_(on ? "ON" : "OFF"))
                .m_232502_(List.of(true, false))
                .m_168948_(initialValue);
    }

    @Override
    public void press() {
        // Always steps forward; in the game, a shift-click steps back.
        m_168892_(values.get((index + 1) % values.size()));
        onValueChange.onValueChange(this, m_168883_());
    }

    /** Sets the value without calling back. */
    public void m_168892_(T value) {
        // A value not in the list selects the first one here, while the game keeps the old index.
        index = Math.max(0, values.indexOf(value));
        m_93666_(caption.m_6881_().m_7220_(Component.m_237113_(": ")).m_7220_(valueText.apply(m_168883_())));
    }

    public T m_168883_() {
        return values.get(index);
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> valueText;
        private List<T> values;
        private T initialValue;

        private Builder(Function<T, Component> valueText) {
            this.valueText = valueText;
        }

        public Builder<T> m_232502_(Collection<T> values) {
            this.values = List.copyOf(values);
            return this;
        }

        public Builder<T> m_168948_(T initialValue) {
            this.initialValue = initialValue;
            return this;
        }

        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component caption, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, caption, this, onValueChange);
        }
    }
}
