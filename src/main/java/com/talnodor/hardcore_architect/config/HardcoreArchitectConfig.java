/*
 * Builds two Forge config specs in a static block. The client spec holds the HUD corner placement
 * and pixel offsets, and the common spec holds a list of user-defined game modes. Each public
 * field is the handle returned by its define call. The customModes validator checks each string's
 * shape and numbers, and GameMode.loadCustomModes later parses the same strings again on its own.
 */
package com.talnodor.hardcore_architect.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class HardcoreArchitectConfig {

    public static final ForgeConfigSpec CLIENT_CONFIG;
    public static final ForgeConfigSpec COMMON_CONFIG;

    // === Clientside HUD settings ===
    public enum HUDPosition { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, CENTER }

    public static final ForgeConfigSpec.EnumValue<HUDPosition> HUD_POSITION;
    public static final ForgeConfigSpec.IntValue HUD_OFFSET_X;
    public static final ForgeConfigSpec.IntValue HUD_OFFSET_Y;

    // === Built-in modes' values are already fixed, but custom ones can be specified ===
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CUSTOM_MODES;

    static {
        // === Clientside config ===
        ForgeConfigSpec.Builder clientBuilder = new ForgeConfigSpec.Builder();
        // Keys defined between push and pop nest under the HUD section; the common spec does the
        // same with modes.
        clientBuilder.push("HUD");

        HUD_POSITION = clientBuilder
            .comment("Where to display the Hardcore Architect mod HUD")
            .defineEnum("hudPosition", HUDPosition.TOP_LEFT);

        // Both offsets default to 0 and are limited to the range -500 to 500.
        HUD_OFFSET_X = clientBuilder
            .comment("Horizontal displacement of the HUD (positive — right, negative — left)")
            .defineInRange("offsetX", 0, -500, 500);

        HUD_OFFSET_Y = clientBuilder
            .comment("Vertical displacement of the HUD (positive — down, negative — up)")
            .defineInRange("offsetY", 0, -500, 500);

        clientBuilder.pop();
        CLIENT_CONFIG = clientBuilder.build();

        // === Common config ===
        ForgeConfigSpec.Builder commonBuilder = new ForgeConfigSpec.Builder();
        commonBuilder
            .comment("Custom Game Modes for Hardcore Architect")
            .push("modes");

        CUSTOM_MODES = commonBuilder
            .comment(
                "List of user modes in the format:\n" +
                "  name;lives;recoveryTimeInSeconds;disableHealthRegen\n" +
                "disableHealthRegen — if true, natural health regeneration will be disabled in this mode.\n" +
                "Examples:\n" +
                "  customModes = [\n" +
                "      \"ExplorerMode;5;600;false\",\n" +
                "      \"SurvivorMode;2;16800;true\"\n" +
                "  ]\n"
            )
            .defineListAllowEmpty("customModes", List.of(
                // By default the list is empty — the user will fill it
            ), obj -> {
                if (!(obj instanceof String)) return false;
                String str = (String) obj;

                // split drops trailing empty strings, so Explorer;5;600; yields three parts and is
                // rejected; an entry with a fifth field is rejected as well.
                String[] parts = str.split(";");
                if (parts.length != 4) return false;

                try {
                    int lives = Integer.parseInt(parts[1].trim());
                    int recovery = Integer.parseInt(parts[2].trim());
                    // Both numbers must be positive: Explorer;0;600;false fails here while
                    // Explorer;5;600;false passes. The name field is not checked, so an empty name
                    // passes validation but is skipped by loadCustomModes.
                    if (lives <= 0 || recovery <= 0) return false;
                } catch (NumberFormatException e) {
                    return false;
                }

                // Lowercasing lets TRUE or False through; any other word, such as yes, rejects the
                // entry.
                String disable = parts[3].trim().toLowerCase();
                return disable.equals("true") || disable.equals("false");
            });

        commonBuilder.pop();
        COMMON_CONFIG = commonBuilder.build();
    }
}
