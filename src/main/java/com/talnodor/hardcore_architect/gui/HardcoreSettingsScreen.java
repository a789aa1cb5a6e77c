/*
 * Lets the player edit the mod's world settings: whether it is on, whether health regen is
 * disabled, and the game mode, with lives and recovery-time sliders shown only for custom modes.
 * The constructor reloads custom modes from the config, then reads current values from the running
 * server's overworld data when there is one, and otherwise from the static WorldCreationSettings
 * fields. Widgets change only local fields until Save copies them into WorldCreationSettings and,
 * with a server, into the overworld data. Save and Cancel both go back to the parent create-world
 * screen. Rendering adds a scaled side panel with the effective lives, recovery seconds and days.
 */
package com.talnodor.hardcore_architect.gui;

import com.talnodor.hardcore_architect.config.HardcoreArchitectConfig;
import com.talnodor.hardcore_architect.data.GameMode;
import com.talnodor.hardcore_architect.data.HardcoreWorldData;
import com.talnodor.hardcore_architect.data.WorldCreationSettings;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.client.gui.widget.ForgeSlider;
import net.minecraftforge.server.ServerLifecycleHooks;

public class HardcoreSettingsScreen extends Screen {

    /**
     * The screen that Save and Cancel show again.
     */
    private final CreateWorldScreen parent;
    private boolean isModEnabled;
    private boolean disableHealthRegen;
    /**
     * Never null after construction, because a null loaded mode falls back to HARD.
     */
    private GameMode selectedMode;
    /** The mode loaded when the screen opened; a custom mode's sliders start from its values. */
    private GameMode savedMode;


    // Buttons and widgets
    private Button enableModButton;
    private CycleButton<GameMode> modeButton;
    /**
     * Range 1 to 20; its value is used only when the selected mode is custom.
     */
    private LabeledSlider livesSlider;
    /**
     * Range 1200 to 24000 seconds; its value is used only for custom modes.
     */
    private LabeledSlider recoverySlider;
    private CycleButton<Boolean> regenToggle;
    private Button saveButton;
    private Button cancelButton;

    /**
     * Constructor that initializes our Hardcore Architect settings using the parent CreateWorldScreen.
     *
     * @param parent The parent CreateWorldScreen.
     */
    public HardcoreSettingsScreen(CreateWorldScreen parent) {
        super(Component.m_237113_("Hardcore Architect Settings"));
        this.parent = parent;

        // Load custom modes from Forge Config
        // Custom modes are loaded on every construction, before loadSettings, so getAllModes below
        // includes them.
        GameMode.loadCustomModes(HardcoreArchitectConfig.CUSTOM_MODES.get());

        // Load saved settings
        loadSettings();

        // Use default mode if none is selected
        if (this.selectedMode == null) {
            this.selectedMode = GameMode.HARD;
        }
        this.savedMode = this.selectedMode;
    }

    @Override
    protected void m_7856_() {
        // Runs each time the screen is initialized, building every widget from the current field
        // values.
        super.m_7856_();
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        // ---------- Enable Mod Toggle ----------
        enableModButton = Button.m_253074_(
                Component.m_237113_(isModEnabled ? "Mod ON" : "Mod OFF"),
                btn -> {
                    isModEnabled = !isModEnabled;
                    btn.m_93666_(Component.m_237113_(isModEnabled ? "Mod ON" : "Mod OFF"));
                }
        ).m_252987_(centerX - 75, centerY - 60, 150, 20).m_253136_();
        this.m_142416_(enableModButton);

        // ---------- Disable HP Regen Toggle ----------
        regenToggle = CycleButton.m_168916_(disableHealthRegen)
                .m_168948_(disableHealthRegen)
                .m_168936_(
                        centerX - 75, centerY - 35, 150, 20,
                        Component.m_237113_("Disable Health\u202fRegen"),
                        (btn, val) -> disableHealthRegen = val
                );
        // The toggle callback changes only the local field; Save stores the toggle's value.
        this.m_142416_(regenToggle);

        // ---------- Game Mode Selector ----------
        List<GameMode> allModes = GameMode.getAllModes();
        // The cycle offers getAllModes, including the custom modes loaded in the constructor, and
        // starts at selectedMode.
        modeButton = CycleButton.m_168894_((GameMode m) -> Component.m_237113_(m.getName()))
                .m_232502_(allModes)
                .m_168948_(selectedMode)
                .m_168936_(
                        centerX - 75, centerY - 10, 150, 20,
                        Component.m_237113_("Mode"),
                        (btn, mode) -> {
                            selectedMode = mode;
                            // Called after selectedMode is assigned, because
                            // updateCustomVisibility reads it.
                            updateCustomVisibility();

                            // Update sliders when mode changes
                            if (mode.isCustom()) {
                                // A custom mode shows the saved values of the mode loaded when the
                                // screen opened, not the picked mode's own numbers.
                                livesSlider.m_93611_(savedMode.getLives());
                                recoverySlider.m_93611_(savedMode.getRecoveryTime());
                            } else {
                                // Preset values go into the hidden sliders, but render and Save
                                // read a preset's numbers from the mode itself.
                                livesSlider.m_93611_(mode.getLives());
                                recoverySlider.m_93611_(mode.getRecoveryTime());
                            }

                            // Update health regen toggle to match the selected mode
                            regenToggle.m_168892_(mode.isRegenDisabled());
                        }
                );
        this.m_142416_(modeButton);

        // ---------- Custom Sliders (Lives & Recovery Time) ----------
        livesSlider = new LabeledSlider(
                centerX - 75, centerY + 15, 150, 20,
                "Max Lives", 1, 20,
                selectedMode.isCustom() ? savedMode.getLives() : selectedMode.getLives()
        );
        this.m_142416_(livesSlider);

        recoverySlider = new LabeledSlider(
                centerX - 75, centerY + 40, 150, 20,
                "Recovery Time (sec)", 1200, 24000,
                selectedMode.isCustom() ? savedMode.getRecoveryTime() : selectedMode.getRecoveryTime()
        );
        this.m_142416_(recoverySlider);

        // Must come after both sliders are built, since it sets the visibility of each.
        updateCustomVisibility();

        // ---------- Save and Cancel Buttons ----------
        int buttonY = centerY + 80;
        saveButton = Button.m_253074_(Component.m_237113_("Save"), btn -> {
            // The settings are stored before the parent screen is shown.
            saveSettings();
            this.f_96541_.m_91152_(this.parent);
        }).m_252987_(centerX - 75, buttonY, 70, 20).m_253136_();

        // Returns without copying the local fields.
        cancelButton = Button.m_253074_(Component.m_237113_("Cancel"), btn ->
                        this.f_96541_.m_91152_(this.parent))
                .m_252987_(centerX + 5, buttonY, 70, 20).m_253136_();

        this.m_142416_(saveButton);
        this.m_142416_(cancelButton);
    }

    @Override
    public void m_6574_(Minecraft mc, int width, int height) {
        // Only forwards to the superclass.
        super.m_6574_(mc, width, height);
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first, then the widgets, then the text on top.
        this.m_280273_(gfx);
        super.m_88315_(gfx, mouseX, mouseY, partialTick);

        int W = this.f_96543_, H = this.f_96544_;
        int cx = W / 2, cy = H / 2;
        gfx.m_280653_(this.f_96547_, this.f_96539_, cx, 10, 0xFFFFFF);

        // For a preset mode the numbers come from the mode, not from the hidden sliders.
        int currentLives = selectedMode.isCustom()
                ? livesSlider.getValueInt()
                : selectedMode.getLives();
        int currentRec = selectedMode.isCustom()
                ? recoverySlider.getValueInt()
                : selectedMode.getRecoveryTime();
        // Divides by 1200 seconds, the length of one in-game day, so the slider's 24000 maximum
        // shows 20.000 days.
        float days = currentRec / 1200f;

        gfx.m_280168_().m_85836_();
        // Everything drawn until the matching pop is scaled by 1.2, so the positions below are
        // divided by 1.2 to land at unscaled screen coordinates.
        gfx.m_280168_().m_85841_(1.2f, 1.2f, 1f);

        int lineH = this.f_96547_.f_92710_;
        int pad = 4;
        int bigGap = lineH + 12;
        // Example: cy = 120 gives (120 - 60) / 1.2 = 50, which draws at screen y 60, level with
        // the enable button.
        int startY = (int)((cy - 60 ) / 1.2f);

        int slidersX = cx + 75;
        // Midway between the sliders' right edge and the screen's right side: W = 400 gives
        // slidersX 275, panelX 337 and startX 280.
        int panelX = (slidersX + W) / 2;
        int startX = (int)(panelX / 1.2f);


        gfx.m_280056_(this.f_96547_,
                "Lives: " + currentLives,
                startX, startY, 0xFFFFFF, false);
        gfx.m_280056_(this.f_96547_,
                "Recovery: " + currentRec + "s",
                startX, startY + bigGap, 0xFFFFFF, false);
        gfx.m_280056_(this.f_96547_,
                String.format("Days: %.3f", days),
                startX, startY + bigGap + lineH + pad, 0xFFFFFF, false);

        // Pops the pose pushed above so the scale does not carry into later drawing.
        gfx.m_280168_().m_85849_();
    }

    // ----------------------- Dynamic UI Handling -----------------------
    private void updateCustomVisibility() {
        boolean visible = selectedMode.isCustom();
        livesSlider.f_93624_ = visible;
        recoverySlider.f_93624_ = visible;
    }

    // ----------------------- Save & Load Settings -----------------------
    private void saveSettings() {
        // loadSettings reads these static fields back when no server is running.
        WorldCreationSettings.isModEnabled = isModEnabled;

        // Make sure to save the regenerate health setting
        WorldCreationSettings.disableHealthRegen = regenToggle.m_168883_();

        if (selectedMode.isCustom()) {
            // A custom mode is stored as a new GameMode with the selected name, both slider values
            // and the toggle's regen flag, with true passed as the last argument.
            WorldCreationSettings.selectedMode = new GameMode(
                    selectedMode.getName(),
                    livesSlider.getValueInt(),
                    recoverySlider.getValueInt(),
                    regenToggle.m_168883_(),
                    true
            );
        } else {
            // Presets are stored unchanged, so the sliders and the regen toggle do not alter them.
            WorldCreationSettings.selectedMode = selectedMode;
        }

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With a running server, the same values are also written to the overworld's hardcore
        // data.
        if (server != null) {
            ServerLevel overworld = server.m_129783_();
            HardcoreWorldData worldData = HardcoreWorldData.getInstance(overworld);
            worldData.setEnabled(isModEnabled);
            worldData.setSelectedMode(WorldCreationSettings.selectedMode);
            worldData.setRegenDisabled(WorldCreationSettings.disableHealthRegen);
            worldData.m_77762_();
        }
    }

    /**
     * With a server, the values come from overworld data; without one, from WorldCreationSettings.
     * The mode may be null and the constructor falls back to HARD.
     */
    private void loadSettings() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            ServerLevel overworld = server.m_129783_();
            HardcoreWorldData worldData = HardcoreWorldData.getInstance(overworld);
            this.isModEnabled = worldData.isEnabled();
            this.selectedMode = worldData.getSelectedMode();
            this.disableHealthRegen = worldData.isRegenDisabled();
        } else {
            this.isModEnabled = WorldCreationSettings.isModEnabled;
            this.selectedMode = WorldCreationSettings.selectedMode;
            this.disableHealthRegen = WorldCreationSettings.disableHealthRegen;
        }
    }

    // ----------------------- LabeledSlider Class -----------------------
    private static class LabeledSlider extends ForgeSlider {
        private final String label;

        public LabeledSlider(int x, int y, int width, int height, String label,
                             int min, int max, double curr) {
            // The label with ": " is the prefix, the suffix is empty and showLabel is false;
            // m_5695_ below builds the message instead.
            super(x, y, width, height, Component.m_237113_(label + ": "), Component.m_237119_(),
                    min, max, curr, /* showLabel= */ false);
            this.label = label;
            // Called once here so the message shows the value before the slider is first moved.
            m_5695_();
        }

        @Override
        protected void m_5695_() {
            // Example: the label "Max Lives" with value 5 gives "Max Lives: 5".
            this.m_93666_(Component.m_237113_(label + ": " + getValueInt()));
        }
    }
}
