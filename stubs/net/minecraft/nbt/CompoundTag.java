// Stand-in for the host (Minecraft's NBT): named values; a missing key reads as false, "", 0 or empty.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>();

    public boolean m_128471_(String key) {
        return m_128451_(key) != 0;
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof String value ? value : "";
    }

    public void m_128359_(String key, String value) {
        tags.put(key, value);
    }

    public int m_128451_(String key) {
        return tags.get(key) instanceof Number value ? value.intValue() : 0;
    }

    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    public long m_128454_(String key) {
        return tags.get(key) instanceof Number value ? value.longValue() : 0L;
    }

    public void m_128356_(String key, long value) {
        tags.put(key, value);
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    public void m_128365_(String key, Tag value) {
        tags.put(key, value);
    }

    public Set<String> m_128431_() {
        return tags.keySet();
    }

    public ListTag m_128437_(String key, int type) {
        // The type argument is ignored, while the game gives an empty list when the stored list
        // holds another tag type.
        return tags.get(key) instanceof ListTag value ? value : new ListTag();
    }
}
