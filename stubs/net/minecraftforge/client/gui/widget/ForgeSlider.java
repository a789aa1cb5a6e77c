// Stand-in for the host (Forge's slider widget): a value between min and max.
package net.minecraftforge.client.gui.widget;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class ForgeSlider extends AbstractWidget {
    private final Component prefix;
    private final Component suffix;
    private final double minValue;
    private final double maxValue;
    private final boolean drawString;
    private double value;

    public ForgeSlider(int x, int y, int width, int height, Component prefix, Component suffix,
                       double minValue, double maxValue, double currentValue, boolean drawString) {
        super(x, y, width, height, Component.m_237119_());
        this.prefix = prefix;
        this.suffix = suffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.drawString = drawString;
        // The message stays empty until a value is set, whereas Forge's slider builds it already
        // in its constructor.
        this.value = Math.max(minValue, Math.min(maxValue, currentValue));
    }

    public int getValueInt() {
        return (int) Math.round(value);
    }

    /** Sets the value in min..max units, clamped, and updates the message. */
    public void m_93611_(double value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        m_5695_();
    }

    protected void m_5695_() {
        m_93666_(drawString ? prefix.m_6881_().m_7220_(Component.m_237113_(String.valueOf(getValueInt()))).m_7220_(suffix)
                : Component.m_237119_());
    }
}
