// Stand-in for the host (Minecraft's create-world screen).
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CreateWorldScreen extends Screen {
    public CreateWorldScreen() {
        super(Component.m_237113_("Create New World"));
    }
}
