package com.talnodor.hardcore_architect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.talnodor.hardcore_architect.achievements.AchievementManager;
import com.talnodor.hardcore_architect.data.GameMode;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadingTest {
    @BeforeAll
    static void loadMod() {
        TestHost.load();
    }

    @Test
    void loadingRegistersTheAchievementsAndTheGoodCustomModes() {
        assertEquals(9, AchievementManager.getAllAchievements().size());
        assertEquals(List.of("Easy", "Normal", "Hard", "Custom", "Quick", "Solo"),
                GameMode.getAllModes().stream().map(GameMode::getName).toList());
    }
}
