/*
 * Holds static choices that a newly constructed HardcoreWorldData copies; reset restores the
 * defaults: mod disabled, Hard mode and regeneration on.
 */
package com.talnodor.hardcore_architect.data;

public class WorldCreationSettings {
    public static boolean isModEnabled = false;
    public static GameMode selectedMode = GameMode.HARD;
    public static boolean disableHealthRegen = false;

    public static void reset() {
        isModEnabled = false;
        selectedMode = GameMode.HARD;
        disableHealthRegen = false;
    }

    public static String getSelectedModeName() {
        return selectedMode.getName();
    }
}
