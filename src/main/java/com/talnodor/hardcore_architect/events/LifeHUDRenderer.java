package com.talnodor.hardcore_architect.events;

import com.talnodor.hardcore_architect.HardcoreArchitect;
import com.talnodor.hardcore_architect.config.HardcoreArchitectConfig;
import com.talnodor.hardcore_architect.data.HardcoreWorldData;
import com.talnodor.hardcore_architect.data.PlayerLivesData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the client's Forge event bus; draws the lives counter after each GUI overlay render.
 */
@Mod.EventBusSubscriber(modid = HardcoreArchitect.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class LifeHUDRenderer {
    /**
     * One static value for the whole client, 3 until the first updateLives call; every caller
     * overwrites it, so the last write wins. Drawn only when no integrated server holds the lives.
     */
    private static int playerLives = 3; // Меняется через сервер

    public static void updateLives(int newLives) {
        playerLives = newLives;
    }

    @SubscribeEvent
    public static void onRenderHUD(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92063_) return;

        // Without an integrated server the enabled check is skipped, so the counter draws whenever
        // the guard above passes, with the last value given to updateLives.
        IntegratedServer server = mc.m_91092_();
        int lives = playerLives;
        if (server != null) {
            ServerLevel world = server.m_129783_();
            HardcoreWorldData worldData = HardcoreWorldData.getInstance(world);
            if (!worldData.isEnabled()) return;
            // This client's own player, whoever else plays on the world.
            lives = PlayerLivesData.getInstance(world)
                    .getLives(mc.f_91074_.m_20148_(), worldData.getSelectedMode().getLives());
        }

        GuiGraphics graphics = event.getGuiGraphics();
        int screenWidth = event.getWindow().m_85445_();
        int screenHeight = event.getWindow().m_85446_();

        Component livesText = Component.m_237110_("message.hardcore_architect.lives", lives);
        int textWidth = mc.f_91062_.m_92895_(livesText.getString());

        int offsetX = HardcoreArchitectConfig.HUD_OFFSET_X.get(); // Достаем из конфига
        int offsetY = HardcoreArchitectConfig.HUD_OFFSET_Y.get();

        int xPosition;
        int yPosition;
        switch (HardcoreArchitectConfig.HUD_POSITION.get()) {
            case TOP_RIGHT:
                // Right-aligned with a 10 px margin, e.g. width 427, text 50, offset 0 gives x =
                // 367.
                xPosition = screenWidth - textWidth - 10 + offsetX;
                yPosition = 10 + offsetY; // Смещается по Y
                break;
            case BOTTOM_LEFT:
                xPosition = 10 + offsetX;
                // Text sits 20 px above the bottom edge, e.g. height 240 gives y = 220 before the
                // offset.
                yPosition = screenHeight - 20 + offsetY;
                break;
            case BOTTOM_RIGHT:
                xPosition = screenWidth - textWidth - 10 + offsetX;
                yPosition = screenHeight - 20 + offsetY;
                break;
            case CENTER:
                // Integer division, e.g. (427 - 50) / 2 = 188.
                xPosition = (screenWidth - textWidth) / 2 + offsetX;
                yPosition = (screenHeight) / 2 + offsetY;
                break;
            case TOP_LEFT:
            default:
                xPosition = 10 + offsetX;
                yPosition = 10 + offsetY;
                break;
        }

        // Red when exactly one life is left, white otherwise; both are 24-bit RGB.
        int color = (lives == 1) ? 0xFF5555 : 0xFFFFFF;
        graphics.m_280614_(mc.f_91062_, livesText, xPosition, yPosition, color, true);
    }
}
