// Stand-in for the host (Minecraft's font): six pixels a character, formatting codes left out.
package net.minecraft.client.gui;

public class Font {
    public final int f_92710_ = 9;

    public int m_92895_(String text) {
        return text.replaceAll("§.", "").length() * 6;
    }
}
