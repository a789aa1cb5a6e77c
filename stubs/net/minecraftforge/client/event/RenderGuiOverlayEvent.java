// Stand-in for the host (Forge's client events): posted after the GUI overlay of a frame is drawn.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
    private final GuiGraphics guiGraphics;
    private final Window window;

    public RenderGuiOverlayEvent(GuiGraphics guiGraphics, Window window) {
        this.guiGraphics = guiGraphics;
        this.window = window;
    }

    public GuiGraphics getGuiGraphics() {
        return guiGraphics;
    }

    public Window getWindow() {
        return window;
    }

    public static class Post extends RenderGuiOverlayEvent {
        public Post(GuiGraphics guiGraphics, Window window) {
            super(guiGraphics, window);
        }
    }
}
