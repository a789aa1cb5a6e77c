// Stand-in for the host (Minecraft's screens): a titled screen with its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen {
    public int f_96543_;
    public int f_96544_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    protected final Component f_96539_;
    public final List<AbstractWidget> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** Called when the screen is opened: takes the client and its size, and builds the widgets anew. */
    public void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        renderables.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    public void m_6574_(Minecraft minecraft, int width, int height) {
        init(minecraft, width, height);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : renderables) {
            if (widget.f_93624_) widget.render(graphics, f_96547_);
        }
    }

    /**
     * Draws nothing here; the game draws the screen's background.
     */
    public void m_280273_(GuiGraphics graphics) {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        // Adds the widget only to the drawn list, while the game also registers it for input and
        // narration.
        renderables.add(widget);
        return widget;
    }
}
