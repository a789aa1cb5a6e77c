/*
 * Adds a centered button to the vanilla create-world screen that opens HardcoreSettingsScreen,
 * passing the create-world screen as the one to return to. initHandler must be called for the
 * listener to be registered on the Forge event bus.
 */
package com.talnodor.hardcore_architect.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class GuiEventHandler {

    public static void initHandler() {
        MinecraftForge.EVENT_BUS.addListener(GuiEventHandler::onScreenInit);
    }

    private static void onScreenInit(ScreenEvent.Init.Post event) {
        // Runs after every init of any screen, so the button is added again whenever the
        // create-world screen rebuilds its widgets.
        if (event.getScreen() instanceof CreateWorldScreen createWorldScreen) {
            int buttonWidth = 200;
            int buttonHeight = 20;
            int x = (createWorldScreen.f_96543_ / 2) - (buttonWidth / 2);
            // Example: a screen 427 wide gives x = 213 - 100 = 113.
            int y = (createWorldScreen.f_96544_ / 4) + 160;

            // Create a button that opens the Hardcore Architect settings screen
            Button hardcoreSettingsButton = Button.m_253074_(Component.m_237113_("Hardcore Architect Settings"), button -> {
                        Minecraft mc = Minecraft.m_91087_();
                        mc.m_91152_(null);
                        mc.m_91152_(new HardcoreSettingsScreen(createWorldScreen));
                    })
                    .m_252987_(x, y, buttonWidth, buttonHeight)
                    .m_253136_();

            // Add the button to the CreateWorldScreen
            event.addListener(hardcoreSettingsButton);
        }
    }
}
