/*
 * Drives one session of the mod by hand. It loads the mod with the working folder's config/ and
 * turns the mod on through the settings screen reached from the create-world screen. It then
 * starts a singleplayer world, joins a player, draws one frame and runs the stats command, and
 * prints what the HUD drew and what the player was told. Save must be pressed before
 * startSingleplayer, since the new world reads the saved settings as it starts.
 */
import com.talnodor.hardcore_architect.HardcoreArchitect;

import java.nio.file.Path;
import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.javafmlmod.ModLoader;

/**
 * The start: loads the mod through the stand-in host in stubs/, with the configs in config/ of the
 * working folder, then plays the player's and the game's part once.
 */
public class HardcoreArchitectExample {
    public static void main(String[] args) throws Exception {
        ModLoader.load(HardcoreArchitect.class, Path.of("config"));
        Minecraft minecraft = Minecraft.m_91087_();

        minecraft.m_91152_(new CreateWorldScreen());
        press(minecraft, "Hardcore Architect Settings");
        press(minecraft, "Mod OFF");
        press(minecraft, "Save");
        minecraft.m_91152_(null);

        IntegratedServer server = minecraft.startSingleplayer(new HashMap<>());
        ServerPlayer player = server.join("Steve");
        // The HUD counter shows the lives of the player held in f_91074_, so that field is set
        // before renderFrame.
        minecraft.f_91074_ = player;
        GuiGraphics frame = minecraft.renderFrame();
        server.runCommand(player, "hardcore_architect stats");

        System.out.println("The HUD drew:");
        for (GuiGraphics.DrawnText text : frame.drawn) {
            System.out.printf("  %s at (%d, %d), colour %06X%n", text.text(), text.x(), text.y(), text.color());
        }
        System.out.println(player.m_6302_() + " was told:");
        for (Component message : player.messages) {
            // The pattern removes each section sign together with the one character after it, so
            // "§eLives" prints as "Lives".
            System.out.println("  " + message.getString().replaceAll("§.", ""));
        }
        minecraft.stopSingleplayer();
    }

    /**
     * Matches the label exactly, unlike the prefix match in HostTest.widget; orElseThrow fails
     * when the open screen has no such widget.
     */
    private static void press(Minecraft minecraft, String label) {
        minecraft.screen.renderables.stream()
                .filter(widget -> widget.getMessage().getString().equals(label))
                .findFirst().orElseThrow()
                .press();
    }
}
