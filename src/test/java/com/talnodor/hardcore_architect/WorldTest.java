/*
 * Checks what the mod keeps per world. A new world takes the chosen mode and regeneration setting,
 * joining players get the mode's lives, and dead players are turned away. The world's lives,
 * statistics and achievement data survive a stop and a reload from the same save map. A respawn
 * copies the persistent lives only after a death, and the stats command reports to players and
 * refuses the console.
 */
package com.talnodor.hardcore_architect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnodor.hardcore_architect.achievements.AchievementProgressData;
import com.talnodor.hardcore_architect.data.GameMode;
import com.talnodor.hardcore_architect.data.HardcoreWorldData;
import com.talnodor.hardcore_architect.data.PlayerLivesData;
import com.talnodor.hardcore_architect.data.PlayerStatsData;
import com.talnodor.hardcore_architect.data.WorldCreationSettings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.server.IntegratedServer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

class WorldTest extends HostTest {
    @Test
    void aNewWorldTakesTheChosenModeAndTurnsRegenerationOff() {
        WorldCreationSettings.disableHealthRegen = true;
        IntegratedServer server = startWorld(true, GameMode.getByName("Quick"));
        HardcoreWorldData data = HardcoreWorldData.getInstance(server.m_129783_());
        assertTrue(data.isEnabled());
        assertEquals("Quick", data.getSelectedMode().getName());
        // Regeneration was disabled in the settings, so the game rule f_46139_ reads false in the
        // new world.
        assertFalse(server.m_129783_().m_46469_().m_46170_(GameRules.f_46139_).get());
        // The world consumed the settings, so isModEnabled is false again for the next world.
        assertFalse(WorldCreationSettings.isModEnabled);
    }

    @Test
    void playersGetTheModesLivesAndDeadPlayersAreTurnedAway() {
        IntegratedServer server = startWorld(true, GameMode.EASY);
        ServerPlayer steve = server.join("Steve");
        // Easy gives a new player 5 lives.
        assertEquals(5, lives(steve));

        PlayerLivesData.getInstance(server.m_129783_()).setLives(steve.m_20148_(), -1);
        ServerPlayer again = server.join("Steve");
        // A player whose lives are -1 gets the same text in chat and as the disconnect reason, and
        // is not in the list m_11314_ returns.
        assertEquals(List.of("§cYou are permanently dead! You cannot rejoin this world."), told(again));
        assertEquals(told(again).get(0), again.f_8906_.disconnectReason.getString());
        assertFalse(server.m_6846_().m_11314_().contains(again));
    }

    @Test
    void theWorldsDataIsSavedAndReadBackWhenItLoadsAgain() {
        Map<String, CompoundTag> save = new HashMap<>();
        ServerPlayer steve = startWorld(true, new GameMode("Custom", 4, 50, false, true), save).join("Steve");
        die(steve, null);
        MC.stopSingleplayer();

        // Restarting from the same save map with the mod off and HARD shows that the saved data
        // wins over the settings.
        ServerLevel level = startWorld(false, GameMode.HARD, save).m_129783_();
        UUID id = steve.m_20148_();
        GameMode mode = HardcoreWorldData.getInstance(level).getSelectedMode();
        assertTrue(HardcoreWorldData.getInstance(level).isEnabled());
        assertEquals(List.of("Custom", 4, 50, true), List.of(mode.getName(), mode.getLives(), mode.getRecoveryTime(), mode.isCustom()));
        // One death in the 4-life Custom mode leaves 3 lives and a timer of 50 s × 20 = 1000
        // ticks.
        assertEquals(List.of(3, 1000), List.of(PlayerLivesData.getInstance(level).getLives(id, 0),
                PlayerLivesData.getInstance(level).getRecoveryTimer(id)));
        assertEquals(List.of(1, 3), List.of(PlayerStatsData.getInstance(level).getDeathCount(id),
                PlayerStatsData.getInstance(level).getMinLivesBeforeDeath(id)));
        assertTrue(AchievementProgressData.getInstance(level).isCompleted(id, "one_death"));
    }

    @Test
    void aSavedAchievementRecordSkipsKeysThatAreNotUuids() {
        UUID id = UUID.randomUUID();
        ListTag ids = new ListTag();
        ids.add(StringTag.m_129297_("one_death"));
        CompoundTag players = new CompoundTag();
        players.m_128365_("not-a-uuid", ids);
        players.m_128365_(id.toString(), ids);
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("players", players);
        // The "not-a-uuid" key is skipped without stopping the load, so the valid player's record
        // is still read.
        assertTrue(AchievementProgressData.load(tag).isCompleted(id, "one_death"));
    }

    @Test
    void aRespawnAfterDeathCopiesThePersistentLives() {
        ServerPlayer old = startWorld(true, GameMode.NORMAL).join("Steve");
        old.getPersistentData().m_128405_("hardcore_architect.lives", 2);
        ServerPlayer respawned = new ServerPlayer(old.f_8924_, "Steve", old.m_20148_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, old, false));
        // With false the lives key is not copied and the read gives 0; with true it is copied and
        // reads 2.
        assertEquals(0, respawned.getPersistentData().m_128451_("hardcore_architect.lives"));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, old, true));
        assertEquals(2, respawned.getPersistentData().m_128451_("hardcore_architect.lives"));
    }

    @Test
    void theStatsCommandShowsThePlayersStats() throws Exception {
        IntegratedServer server = startWorld(true, GameMode.NORMAL);
        ServerPlayer steve = server.join("Steve");
        die(steve, null);
        tick(server, 40);
        steve.messages.clear();
        assertEquals(1, server.runCommand(steve, "hardcore_architect stats"));
        // After one death and 40 ticks: lives 2/3, timer 240000 − 40 = 239960 ticks = 11998 s, 40
        // ticks is 0 days, and 40 ÷ 20 = 2 s since the death.
        assertEquals(List.of("§6[Hardcore Architect] Player Statistics", "§eMode: §fNormal (3 lives, 12000s recovery)",
                "§eLives: §f2/3", "§eRecovery Timer: §f11998s", "§7--- Stats ---", "§7Days survived: §f0 (40 ticks)",
                "§7Deaths: §f1", "§7Min lives before death: §f2", "§7Time since last death: §f2s"), told(steve));

        ServerPlayer alex = inAnotherDimension(server, "Alex");
        server.runCommand(alex, "hardcore_architect stats");
        // Alex stands outside the overworld yet sees the world's Normal mode, so the command reads
        // world-wide settings.
        assertEquals("§eMode: §fNormal (3 lives, 12000s recovery)", told(alex).get(1));
    }

    @Test
    void theStatsCommandRefusesTheConsole() throws Exception {
        IntegratedServer server = startWorld(true, GameMode.NORMAL);
        // With a null source the command runs as the console, returns 0 and answers in the console
        // messages.
        assertEquals(0, server.runCommand(null, "hardcore_architect stats"));
        assertEquals("This command can only be run by a player.", server.consoleMessages.get(0).getString());
    }
}
