/*
 * Per-world saved record of whether the mod is active, which mode was chosen and whether health
 * regeneration is off. A new instance copies the static WorldCreationSettings. load overwrites
 * every field from the stored tag, and m_7176_ writes the same six keys back. The mode is kept as
 * a flat name, lives, recovery and custom flag so that getSelectedMode can rebuild it.
 */
package com.talnodor.hardcore_architect.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class HardcoreWorldData extends SavedData {
    private boolean isEnabled;
    private String selectedModeName;
    private int selectedModeLives;
    private int selectedModeRecovery;
    private boolean selectedModeIsCustom;
    private boolean regenDisabled;

    /**
     * m_7176_ does not write this flag; it is true only for an instance built by the constructor
     * and not loaded, until clearNewlyCreated runs.
     */
    private transient boolean newlyCreated = false;

    public HardcoreWorldData() {
        this.newlyCreated = true;
        // Whatever the static settings hold when an instance is first constructed becomes that
        // world's configuration.
        this.isEnabled = WorldCreationSettings.isModEnabled;
        GameMode mode = WorldCreationSettings.selectedMode;
        this.selectedModeName = mode.getName();
        this.selectedModeLives = mode.getLives();
        this.selectedModeRecovery = mode.getRecoveryTime();
        this.selectedModeIsCustom = mode.isCustom();
        this.regenDisabled = WorldCreationSettings.disableHealthRegen;
    }

    public static HardcoreWorldData load(CompoundTag tag) {
        // load goes through the constructor, which sets newlyCreated and reads the static
        // settings, so it must clear the flag and overwrite every field afterwards.
        HardcoreWorldData data = new HardcoreWorldData();
        data.newlyCreated = false;
        data.isEnabled = tag.m_128471_("isEnabled");
        data.selectedModeName = tag.m_128461_("selectedModeName");
        data.selectedModeLives = tag.m_128451_("selectedModeLives");
        data.selectedModeRecovery = tag.m_128451_("selectedModeRecovery");
        data.selectedModeIsCustom = tag.m_128471_("selectedModeIsCustom");
        data.regenDisabled = tag.m_128471_("regenDisabled");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("isEnabled", isEnabled);
        tag.m_128359_("selectedModeName", selectedModeName);
        tag.m_128405_("selectedModeLives", selectedModeLives);
        tag.m_128405_("selectedModeRecovery", selectedModeRecovery);
        tag.m_128379_("selectedModeIsCustom", selectedModeIsCustom);
        tag.m_128379_("regenDisabled", regenDisabled);
        return tag;
    }

    /**
     * Passes load, the constructor and the key hardcore_architect_world to m_164861_; every caller
     * must use the same key to reach the same record.
     */
    public static HardcoreWorldData getInstance(ServerLevel world) {
        return world.m_8895_().m_164861_(
            HardcoreWorldData::load,
            HardcoreWorldData::new,
            "hardcore_architect_world"
        );
    }

    public boolean isNewlyCreated() {
        return newlyCreated;
    }

    public void clearNewlyCreated() {
        this.newlyCreated = false;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
        // Each setter calls m_77762_ after changing its field, as the player data classes do.
        m_77762_();
    }

    public GameMode getSelectedMode() {
        // Custom modes are rebuilt from the stored numbers plus the separate regenDisabled flag.
        // Built-in and config modes are looked up by name, so their stored lives and recovery go
        // unused, and an unknown name yields HARD.
        if (selectedModeIsCustom) {
            return new GameMode(selectedModeName, selectedModeLives, selectedModeRecovery, regenDisabled, true);
        } else {
            return GameMode.getByName(selectedModeName);
        }
    }

    /**
     * Leaves regenDisabled alone; that flag changes only through setRegenDisabled or load.
     */
    public void setSelectedMode(GameMode mode) {
        this.selectedModeName = mode.getName();
        this.selectedModeLives = mode.getLives();
        this.selectedModeRecovery = mode.getRecoveryTime();
        this.selectedModeIsCustom = mode.isCustom();
        m_77762_();
    }

    public boolean isRegenDisabled() {
        return regenDisabled;
    }

    public void setRegenDisabled(boolean regenDisabled) {
        this.regenDisabled = regenDisabled;
        m_77762_();
    }
}
