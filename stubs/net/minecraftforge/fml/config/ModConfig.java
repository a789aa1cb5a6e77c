// Stand-in for the host (Forge's mod loader): the kinds of config file.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT
    }
}
