// Stand-in for the host (Minecraft's NBT): a list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {
    private final List<Tag> tags = new ArrayList<>();

    public int size() {
        return tags.size();
    }

    public boolean add(Tag tag) {
        return tags.add(tag);
    }

    public String m_128778_(int index) {
        return tags.get(index) instanceof StringTag string ? string.data : "";
    }
}
