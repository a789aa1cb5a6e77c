/*
 * Gives the tests one shared host. A static block writes a common config into a temporary folder
 * and loads the mod from it once per JVM. Static helpers start worlds, post deaths, tick servers
 * and read chat, lives and widgets. All tests share this static state, so leaveWorld undoes what a
 * test changed after each one.
 */
package com.talnodor.hardcore_architect;

import com.talnodor.hardcore_architect.data.GameMode;
import com.talnodor.hardcore_architect.data.PlayerLivesData;
import com.talnodor.hardcore_architect.data.WorldCreationSettings;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.javafmlmod.ModLoader;

import org.junit.jupiter.api.AfterEach;

/**
 * Loads the mod once for the whole test run, as the host does, with a config folder of its own,
 * and plays the host's part for the tests.
 */
abstract class HostTest {
    static final Path CONFIG_DIR;
    /**
     * Each entry reads name;lives;recovery seconds;regeneration disabled; Broken's 0 lives make it
     * invalid, so only Quick and Solo are loaded.
     */
    static final String COMMON_CONFIG = "[modes]\ncustomModes = [\"Quick;3;1;true\", \"Broken;0;600;false\", \"Solo;1;60;false\"]\n";
    static final Minecraft MC = Minecraft.m_91087_();

    static {
        try {
            CONFIG_DIR = Files.createTempDirectory("hardcore_architect-config");
            Files.writeString(CONFIG_DIR.resolve("hardcore_architect-common.toml"), COMMON_CONFIG);
            ModLoader.load(HardcoreArchitect.class, CONFIG_DIR);
        } catch (Exception e) {
            // A failure here fails class initialization, so no subclass test runs without the mod
            // loaded.
            throw new IllegalStateException(e);
        }
    }

    @AfterEach
    void leaveWorld() {
        // stopSingleplayer is called only when m_91092_ returns something, because tests such as
        // HudTest stop their world themselves.
        if (MC.m_91092_() != null) MC.stopSingleplayer();
        MC.m_91152_(null);
        // Clears the flag HudTest sets to hide the HUD; reset then drops any settings a test left
        // for the next world.
        MC.f_91066_.f_92063_ = false;
        WorldCreationSettings.reset();
    }

    /** Writes a config file and has the host read the configs again. */
    static void writeConfig(String type, String toml) throws IOException {
        Files.writeString(CONFIG_DIR.resolve("hardcore_architect-" + type + ".toml"), toml);
        // The type picks the file name, such as hardcore_architect-client.toml for "client", and
        // the host then reads the folder again so the new values apply at once.
        ModLoader.loadConfigs(CONFIG_DIR);
    }

    static IntegratedServer startWorld(boolean modEnabled, GameMode mode) {
        return startWorld(modEnabled, mode, new HashMap<>());
    }

    static IntegratedServer startWorld(boolean modEnabled, GameMode mode, Map<String, CompoundTag> save) {
        // The world reads these static settings while it starts, so they must be set before
        // startSingleplayer.
        WorldCreationSettings.isModEnabled = modEnabled;
        WorldCreationSettings.selectedMode = mode;
        return MC.startSingleplayer(save);
    }

    /** A player of the server who stands in a dimension of its own, not in the overworld. */
    static ServerPlayer inAnotherDimension(IntegratedServer server, String name) {
        // The player is built directly instead of through join, with a fresh ServerLevel returned
        // by the override below.
        ServerLevel level = new ServerLevel(server, new HashMap<>());
        return new ServerPlayer(server, name, UUID.randomUUID()) {
            @Override
            public Level m_20193_() {
                return level;
            }
        };
    }

    static void die(LivingEntity entity, Entity killer) {
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(entity, new DamageSource(killer)));
    }

    static void tick(IntegratedServer server, int times) {
        for (int i = 0; i < times; i++) server.tick();
    }

    static List<String> told(ServerPlayer player) {
        return player.messages.stream().map(Component::getString).toList();
    }

    static int lives(ServerPlayer player) {
        // Integer.MIN_VALUE as the fallback tells an unrecorded player apart from every real
        // count, including -1 for a dead player.
        return PlayerLivesData.getInstance(player.m_284548_()).getLives(player.m_20148_(), Integer.MIN_VALUE);
    }

    static AbstractWidget widget(String label) {
        // Matches by prefix, so "Max Lives" finds a slider labelled "Max Lives: 7"; the first
        // match wins and a missing label throws.
        return MC.screen.renderables.stream()
                .filter(widget -> widget.getMessage().getString().startsWith(label))
                .findFirst().orElseThrow();
    }
}
