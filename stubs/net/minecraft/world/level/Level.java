// Stand-in for the host (Minecraft's worlds): a level, of the client or of the server.
package net.minecraft.world.level;

public class Level {
}
