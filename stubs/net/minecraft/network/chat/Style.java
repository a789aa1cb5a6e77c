// Stand-in for the host (Minecraft's text style): the colour of a piece of text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Style {
    public static final Style f_131099_ = new Style(null);

    public final ChatFormatting color;

    private Style(ChatFormatting color) {
        this.color = color;
    }

    public Style m_131140_(ChatFormatting color) {
        return new Style(color);
    }
}
