/*
 * Describes a game mode as an immutable name, life count, recovery time and regeneration flag. The
 * class also keeps built-in constants and a static registry of modes parsed from config strings.
 * loadCustomModes replaces the registry contents, and getAllModes puts the built-ins ahead of it.
 * getByName searches that merged list, so config modes are found only after they have been loaded.
 * Equality and hashing use the name alone.
 */
package com.talnodor.hardcore_architect.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class GameMode {
    private final String name;
    private final int lives;
    private final int recoveryTime;
    private final boolean disableRegen;
    private final boolean isCustom;

    public GameMode(String name, int lives, int recoveryTime, boolean disableRegen, boolean isCustom) {
        this.name = name;
        this.lives = lives;
        this.recoveryTime = recoveryTime;
        this.disableRegen = disableRegen;
        this.isCustom = isCustom;
    }

    // === Getters ===

    public String getName() {
        return name;
    }

    public int getLives() {
        return lives;
    }

    public int getRecoveryTime() {
        return recoveryTime;
    }

    public boolean isRegenDisabled() {
        return disableRegen;
    }

    public boolean isCustom() {
        return isCustom;
    }

    @Override
    public String toString() {
        return name + " (" + lives + " lives, " + recoveryTime + "s" + (disableRegen ? ", regen off" : "") + ")";
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GameMode)) return false;
        GameMode that = (GameMode) o;
        // Only the name counts, case-sensitively, while getByName matches case-insensitively; two
        // modes with the same name but different lives compare equal.
        return Objects.equals(this.name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }
    // === Built-in modes ===

    public static final GameMode EASY = new GameMode("Easy", 5, 600 * 14, false, false);
    public static final GameMode NORMAL = new GameMode("Normal", 3, 600 * 20, false, false);
    public static final GameMode HARD = new GameMode("Hard", 3, 600 * 40, false, false);
    /**
     * The only built-in with isCustom true; HardcoreWorldData rebuilds a mode from its stored
     * numbers whenever that flag is set.
     */
    public static final GameMode CUSTOM = new GameMode("Custom", -1, -1, false, true); // marker for custom mode

    // === Custom modes loading ===

    private static final List<GameMode> BUILT_IN = List.of(EASY, NORMAL, HARD, CUSTOM);
    /**
     * Shared, mutable state for the whole class, written only by loadCustomModes.
     */
    private static final List<GameMode> CUSTOM_MODES = new ArrayList<>();

    public static List<GameMode> getAllModes() {
        List<GameMode> all = new ArrayList<>(BUILT_IN);
        all.addAll(CUSTOM_MODES);
        return Collections.unmodifiableList(all);
    }

    public static void loadCustomModes(List<? extends String> configList) {
        // Clearing first makes each call replace rather than append, so reloading the same list
        // does not duplicate entries.
        CUSTOM_MODES.clear();

        for (String entry : configList) {
            try {
                // An entry with fewer than four parts throws ArrayIndexOutOfBoundsException and a
                // bad number throws NumberFormatException, both caught below. Fields beyond the
                // fourth are ignored here.
                String[] parts = entry.split(";");
                String name = parts[0].trim();
                int lives = Integer.parseInt(parts[1].trim());
                int recovery = Integer.parseInt(parts[2].trim());
                // parseBoolean gives false for anything but a case-insensitive true.
                boolean disableRegen = Boolean.parseBoolean(parts[3].trim());

                if (!name.isEmpty() && lives > 0 && recovery > 0) {
                    // Config modes are built with isCustom false, so a world storing one is
                    // resolved later by name through getByName.
                    CUSTOM_MODES.add(new GameMode(name, lives, recovery, disableRegen, false));
                }
            } catch (Exception e) {
                System.err.println("[Hardcore Architect] Failed to parse custom mode: " + entry);
            }
        }

        System.out.println("[Hardcore Architect] Loaded " + CUSTOM_MODES.size() + " custom modes.");
    }

    public static GameMode getByName(String name) {
        for (GameMode mode : getAllModes()) {
            if (mode.getName().equalsIgnoreCase(name)) return mode;
        }
        // No match falls back to Hard: normal finds Normal, but Expert yields HARD unless a loaded
        // config mode has that name.
        return HARD; // default
    }
}
