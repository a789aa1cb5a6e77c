/*
 * Checks the settings screen reached from the create-world screen. Cancel returns without storing
 * anything. Save stores the choices in WorldCreationSettings or, when a world is running, in that
 * world's data. The Custom sliders start from the running world's mode, and widgets are found and
 * pressed by their labels.
 */
package com.talnodor.hardcore_architect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnodor.hardcore_architect.data.GameMode;
import com.talnodor.hardcore_architect.data.HardcoreWorldData;
import com.talnodor.hardcore_architect.data.WorldCreationSettings;
import com.talnodor.hardcore_architect.gui.HardcoreSettingsScreen;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraftforge.client.gui.widget.ForgeSlider;

import org.junit.jupiter.api.Test;

class SettingsScreenTest extends HostTest {
    /**
     * Returns the create-world screen so a test can check that Save goes back to it.
     */
    private static CreateWorldScreen openSettings() {
        CreateWorldScreen createWorld = new CreateWorldScreen();
        MC.m_91152_(createWorld);
        widget("Hardcore Architect Settings").press();
        return createWorld;
    }

    @Test
    void theCreateWorldButtonOpensTheSettingsAndCancelKeepsNothing() {
        CreateWorldScreen createWorld = new CreateWorldScreen();
        MC.m_91152_(createWorld);
        AbstractWidget button = widget("Hardcore Architect Settings");
        assertEquals(List.of(113, 220, 200, 20), List.of(button.x, button.y, button.width, button.height));
        button.press();
        assertInstanceOf(HardcoreSettingsScreen.class, MC.screen);

        widget("Mod OFF").press();
        widget("Disable Health").press();
        widget("Cancel").press();
        // Cancel returns to the same create-world screen object, and the two toggles pressed
        // before it leave their settings false.
        assertSame(createWorld, MC.screen);
        assertFalse(WorldCreationSettings.isModEnabled);
        assertFalse(WorldCreationSettings.disableHealthRegen);
    }

    @Test
    void saveStoresACustomModeFromTheSliders() {
        CreateWorldScreen createWorld = openSettings();
        // The Max Lives slider's f_93624_ flag starts false and is true once Mode is on Custom and
        // the screen has been sized 427 by 240.
        assertFalse(widget("Max Lives").f_93624_);
        widget("Mod OFF").press();
        widget("Mode").press();
        widget("Disable Health").press();
        MC.screen.m_6574_(MC, 427, 240);
        assertTrue(widget("Max Lives").f_93624_);
        ((ForgeSlider) widget("Max Lives")).m_93611_(7);
        ((ForgeSlider) widget("Recovery Time")).m_93611_(2400);
        List<String> drawn = MC.renderFrame().drawn.stream().map(GuiGraphics.DrawnText::text).toList();
        // 2400 seconds is 48000 ticks, two 24000-tick days, shown as 2.000.
        assertTrue(drawn.containsAll(List.of("Mode: Custom", "Lives: 7", "Recovery: 2400s", "Days: 2.000")), drawn::toString);

        widget("Save").press();
        assertSame(createWorld, MC.screen);
        GameMode saved = WorldCreationSettings.selectedMode;
        assertEquals(List.of("Custom", 7, 2400, true, true),
                List.of(saved.getName(), saved.getLives(), saved.getRecoveryTime(), saved.isRegenDisabled(), saved.isCustom()));
        assertTrue(WorldCreationSettings.isModEnabled);
    }

    @Test
    void saveWhileAWorldRunsWritesTheWorldData() {
        IntegratedServer server = startWorld(false, GameMode.HARD);
        openSettings();
        widget("Mod OFF").press();
        // Starting from the world's HARD, one press gives Custom and a second gives Quick, in the
        // order getAllModes lists.
        widget("Mode").press();
        widget("Mode").press();
        widget("Save").press();
        HardcoreWorldData data = HardcoreWorldData.getInstance(server.m_129783_());
        // With a world running, Save writes to that world's data, turning the mod on although the
        // world started with it off.
        assertTrue(data.isEnabled());
        assertEquals("Quick", data.getSelectedMode().getName());
    }

    @Test
    void theSlidersStartFromTheRunningWorldsCustomMode() {
        IntegratedServer server = startWorld(true, new GameMode("Custom", 7, 2400, false, true));
        openSettings();
        // The label starts at the running world's 7, and saving without changes keeps it.
        assertEquals("Max Lives: 7", widget("Max Lives").getMessage().getString());
        widget("Save").press();
        assertEquals(7, HardcoreWorldData.getInstance(server.m_129783_()).getSelectedMode().getLives());
    }
}
