// Stand-in for the host (Minecraft's game modes).
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL, CREATIVE, SPECTATOR
}
