/*
 * Checks what loading the mod sets up: nine achievements, the built-in modes followed by the valid
 * custom modes from the common config, and the rules for parsing custom mode lines. It also checks
 * getByName's lookup, and that a dedicated server can load and play the mod when no client class
 * can be loaded. Tests that load their own modes rely on restoreCustomModes to put the configured
 * list back.
 */
package com.talnodor.hardcore_architect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnodor.hardcore_architect.achievements.AchievementManager;
import com.talnodor.hardcore_architect.config.HardcoreArchitectConfig;
import com.talnodor.hardcore_architect.data.GameMode;
import com.talnodor.hardcore_architect.data.PlayerLivesData;
import com.talnodor.hardcore_architect.data.WorldCreationSettings;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.javafmlmod.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LoadingTest extends HostTest {
    @AfterEach
    void restoreCustomModes() {
        // loadCustomModes replaces the custom list, so reloading the configured entries undoes
        // tests that loaded their own.
        GameMode.loadCustomModes(HardcoreArchitectConfig.CUSTOM_MODES.get());
    }

    private static List<String> modeNames() {
        return GameMode.getAllModes().stream().map(GameMode::getName).toList();
    }

    @Test
    void loadingRegistersTheAchievementsAndTheGoodCustomModes() {
        assertEquals(9, AchievementManager.getAllAchievements().size());
        // Broken is absent because its 0 lives fail validation; the built-in Custom comes before
        // the configured modes.
        assertEquals(List.of("Easy", "Normal", "Hard", "Custom", "Quick", "Solo"), modeNames());
    }

    /** A dedicated server's game: the mod and the host without Minecraft's and Forge's client classes. */
    public static class DedicatedServer implements Callable<List<String>> {
        @Override
        public List<String> call() throws Exception {
            // Runs only inside the dedicated class loader, so this loads a second copy of the mod
            // with its own static state and an empty config folder.
            ModLoader.load(HardcoreArchitect.class, Files.createTempDirectory("hardcore_architect-server"));
            WorldCreationSettings.isModEnabled = true;
            MinecraftServer server = new MinecraftServer(new HashMap<>());
            server.start();
            ServerPlayer steve = server.join("Steve");
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(steve, new DamageSource(null)));
            // Dropping the timer to 0 lets the single tick restore the lost life.
            PlayerLivesData.getInstance(server.m_129783_()).setRecoveryTimer(steve.m_20148_(), 0);
            server.tick();
            return steve.messages.stream().map(Component::getString).toList();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void aDedicatedServerLoadsTheModAndPlaysWithoutTheClientClasses() throws Exception {
        URL[] classes = {HardcoreArchitect.class.getProtectionDomain().getCodeSource().getLocation(),
                DedicatedServer.class.getProtectionDomain().getCodeSource().getLocation()};
        try (URLClassLoader dedicated = new URLClassLoader(classes, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Client packages of Minecraft, Forge and blaze3d fail to load, as on a dedicated
                // server.
                if (name.matches("net\\.minecraft(forge)?\\.client\\..*|com\\.mojang\\.blaze3d\\..*")) {
                    throw new ClassNotFoundException(name);
                }
                // Classes outside the two code sources come from the parent. Classes inside them
                // are defined by this loader itself, child first, and a class defined before is
                // reused.
                if (findResource(name.replace('.', '/') + ".class") == null) return super.loadClass(name, resolve);
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    return loaded != null ? loaded : findClass(name);
                }
            }
        }) {
            // The cast works because Callable and List come from the platform and are shared by
            // both loaders.
            List<String> told = ((Callable<List<String>>) dedicated.loadClass(DedicatedServer.class.getName())
                    .getConstructor().newInstance()).call();
            assertTrue(told.containsAll(List.of("§eRemaining lives: 2", "A life has been restored! Lives: 3")), told::toString);
        }
    }

    @Test
    void customModesTakeTheirValuesFromTheCommonConfig() {
        GameMode quick = GameMode.getByName("Quick");
        // Values come from "Quick;3;1;true"; a configured mode is not marked custom.
        assertEquals(List.of(3, 1, true, false),
                List.of(quick.getLives(), quick.getRecoveryTime(), quick.isRegenDisabled(), quick.isCustom()));
        assertSame(GameMode.HARD, GameMode.getByName("Broken"));
    }

    @Test
    void customModeLinesNeedFourPartsPositiveNumbersAndATrueOrFalseFlag() throws IOException {
        try {
            // Only G survives: A lacks a usable flag, B has five parts, C zero lives, D a negative
            // recovery, E a non-numeric lives value and F a flag that is neither true nor false;
            // G's flag is read regardless of case.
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
        // The configured "hard" loses to the built-in HARD, lookups ignore case, and an unknown
        // name falls back to HARD.
        assertSame(GameMode.HARD, GameMode.getByName("HARD"));
        assertEquals(3, GameMode.getByName("qUICK").getLives());
        assertSame(GameMode.HARD, GameMode.getByName("Nowhere"));
    }

    @Test
    void loadCustomModesSkipsBlankNamesAndBadEntries() {
        // Rejected in turn are a blank name, a non-numeric lives value, too few parts and zero
        // lives; only W remains after the built-ins.
        GameMode.loadCustomModes(List.of(" ;2;30;false", "X;two;30;false", "Y;2", "Z;0;30;false", "W;2;30;true"));
        assertEquals(List.of("Easy", "Normal", "Hard", "Custom", "W"), modeNames());
    }
}
