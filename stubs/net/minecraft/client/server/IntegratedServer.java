// Stand-in for the host (Minecraft's single-player server).
package net.minecraft.client.server;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(Map<String, CompoundTag> savedTags) {
        super(savedTags);
    }
}
