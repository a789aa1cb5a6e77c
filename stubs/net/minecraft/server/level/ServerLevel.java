// Stand-in for the host (Minecraft's server world): its saved data and game rules.
package net.minecraft.server.level;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final GameRules gameRules = new GameRules();

    /**
     * Saved data comes from this map, not the world's data files as in Minecraft.
     */
    public ServerLevel(MinecraftServer server, Map<String, CompoundTag> savedTags) {
        this.server = server;
        this.dataStorage = new DimensionDataStorage(savedTags);
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public MinecraftServer m_7654_() {
        return server;
    }
}
