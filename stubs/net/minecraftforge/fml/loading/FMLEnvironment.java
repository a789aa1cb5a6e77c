// Stand-in for the host (FML's environment): the side that this game runs on. A game without
// Minecraft's client classes is a dedicated server.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = hasClient() ? Dist.CLIENT : Dist.DEDICATED_SERVER;

    private static boolean hasClient() {
        try {
            Class.forName("net.minecraft.client.Minecraft", false, FMLEnvironment.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
