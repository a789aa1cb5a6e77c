package com.talnodor.hardcore_architect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.talnodor.hardcore_architect.achievements.AchievementManager;
import com.talnodor.hardcore_architect.config.HardcoreArchitectConfig;
import com.talnodor.hardcore_architect.data.GameMode;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LoadingTest extends HostTest {
    @AfterEach
    void restoreCustomModes() {
        GameMode.loadCustomModes(HardcoreArchitectConfig.CUSTOM_MODES.get());
    }

    private static List<String> modeNames() {
        return GameMode.getAllModes().stream().map(GameMode::getName).toList();
    }

    @Test
    void loadingRegistersTheAchievementsAndTheGoodCustomModes() {
        assertEquals(9, AchievementManager.getAllAchievements().size());
        assertEquals(List.of("Easy", "Normal", "Hard", "Custom", "Quick", "Solo"), modeNames());
    }

    @Test
    void customModesTakeTheirValuesFromTheCommonConfig() {
        GameMode quick = GameMode.getByName("Quick");
        assertEquals(List.of(3, 1, true, false),
                List.of(quick.getLives(), quick.getRecoveryTime(), quick.isRegenDisabled(), quick.isCustom()));
        assertSame(GameMode.HARD, GameMode.getByName("Broken"));
    }

    @Test
    void customModeLinesNeedFourPartsPositiveNumbersAndATrueOrFalseFlag() throws IOException {
        try {
            writeConfig("common", "[modes]\ncustomModes = [\"A;1;2;\", \"B;1;2;true;x\", \"C;0;5;false\", "
                    + "\"D;5;-1;false\", \"E;x;3;false\", \"F;2;3;yes\", \"G;2;3;TRUE\"]\n");
            assertEquals(List.of("G;2;3;TRUE"), HardcoreArchitectConfig.CUSTOM_MODES.get());
        } finally {
            writeConfig("common", COMMON_CONFIG);
        }
    }

    @Test
    void getByNameIgnoresCasePrefersBuiltInsAndFallsBackToHard() {
        GameMode.loadCustomModes(List.of("hard;9;9;false", "Quick;3;1;true"));
        assertSame(GameMode.HARD, GameMode.getByName("HARD"));
        assertEquals(3, GameMode.getByName("qUICK").getLives());
        assertSame(GameMode.HARD, GameMode.getByName("Nowhere"));
    }

    @Test
    void loadCustomModesSkipsBlankNamesAndBadEntries() {
        GameMode.loadCustomModes(List.of(" ;2;30;false", "X;two;30;false", "Y;2", "Z;0;30;false", "W;2;30;true"));
        assertEquals(List.of("Easy", "Normal", "Hard", "Custom", "W"), modeNames());
    }
}
