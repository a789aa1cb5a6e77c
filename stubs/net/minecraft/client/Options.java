// Stand-in for the host (Minecraft's client options): whether the GUI is hidden (F1).
package net.minecraft.client;

public class Options {
    public boolean f_92063_;
}
