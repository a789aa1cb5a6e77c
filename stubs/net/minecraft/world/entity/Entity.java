// Stand-in for the host (Minecraft's entities): an entity with an id, a name, a level and its own data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private final String name;
    private final UUID uuid;
    private final CompoundTag persistentData = new CompoundTag();

    public Entity(Level level, String name, UUID uuid) {
        this.level = level;
        this.name = name;
        this.uuid = uuid;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public String m_6302_() {
        return name;
    }

    public Level m_20193_() {
        return level;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
