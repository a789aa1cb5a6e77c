// Stand-in for the host (Minecraft's renderer): keeps each text drawn, to be read back.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record DrawnText(String text, int x, int y, int color) {}

    public final List<DrawnText> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        // Records the text instead of drawing it, so the pose stack's scale and the shadow flag
        // change nothing here.
        drawn.add(new DrawnText(text, x, y, color));
        return x + font.m_92895_(text);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280614_(font, text, x - font.m_92895_(text.getString()) / 2, y, color, true);
    }

    public PoseStack m_280168_() {
        return pose;
    }
}
