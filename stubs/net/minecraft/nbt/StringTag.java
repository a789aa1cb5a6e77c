// Stand-in for the host (Minecraft's NBT): a string tag.
package net.minecraft.nbt;

public class StringTag implements Tag {
    final String data;

    private StringTag(String data) {
        this.data = data;
    }

    public static StringTag m_129297_(String data) {
        return new StringTag(data);
    }
}
