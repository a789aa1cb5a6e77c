// Stand-in for the host (Minecraft's client): the window, the open screen, the player, the single-player world.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft(new Window(427, 240));

    public Player f_91074_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final Window window;
    public Screen screen;
    private IntegratedServer singleplayerServer;

    private Minecraft(Window window) {
        this.window = window;
    }

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public IntegratedServer m_91092_() {
        return singleplayerServer;
    }

    /** Opens a screen (null closes it): init with the window's size, then ScreenEvent.Init.Post. */
    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen == null) return;
        screen.init(this, window.m_85445_(), window.m_85446_());
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
    }

    /** Starts a single-player world over the given saved tags. */
    public IntegratedServer startSingleplayer(Map<String, CompoundTag> savedTags) {
        singleplayerServer = new IntegratedServer(savedTags);
        singleplayerServer.start();
        return singleplayerServer;
    }

    /** Saves and leaves the single-player world. */
    public void stopSingleplayer() {
        singleplayerServer.stop();
        singleplayerServer = null;
        f_91074_ = null;
    }

    /** Draws one frame, the HUD overlay then the open screen, and gives back what was drawn. */
    public GuiGraphics renderFrame() {
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics, window));
        if (screen != null) screen.m_88315_(graphics, 0, 0, 0f);
        return graphics;
    }
}
