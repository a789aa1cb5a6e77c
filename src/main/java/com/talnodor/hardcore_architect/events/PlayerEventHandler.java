/*
 * Tracks lives through player death, login and respawn on the server. The death and login handlers
 * do nothing unless the overworld's hardcore data is enabled. A death takes one life and records
 * stats, then either arms the recovery timer that LifeRecoveryHandler counts down or, at zero,
 * stores -1, kicks the player and announces it. Login disconnects any player whose stored lives
 * are zero or below, so a permanently dead player is refused on every return. Respawn after death
 * copies an integer lives tag from the old player entity to the new one.
 */
package com.talnodor.hardcore_architect.events;

import com.talnodor.hardcore_architect.data.GameMode;
import com.talnodor.hardcore_architect.data.HardcoreWorldData;
import com.talnodor.hardcore_architect.data.PlayerLivesData;
import com.talnodor.hardcore_architect.data.PlayerStatsData;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PlayerEventHandler {

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ServerLevel overworld = player.f_8924_.m_129783_();
        HardcoreWorldData worldData = HardcoreWorldData.getInstance(overworld);
        if (!worldData.isEnabled()) return;

        MinecraftServer server = player.f_8924_;
        UUID playerUUID = player.m_20148_();
        PlayerLivesData livesData = PlayerLivesData.getInstance(overworld);
        PlayerStatsData statData = PlayerStatsData.getInstance(overworld);
        GameMode gameMode = worldData.getSelectedMode();
        int defaultLives = gameMode.getLives();
        int recoveryTime = gameMode.getRecoveryTime();

        // Get lives before death update
        int lives = livesData.getLives(playerUUID, defaultLives);
        // Example: 2 stored lives leave 1 remaining, which triggers the warning below and a
        // recovery timer; 1 stored life leaves 0, which takes the game-over branch.
        int remainingLives = lives - 1;

        // Record stats in correct order
        statData.incrementDeaths(playerUUID);
        statData.resetTimeSinceLastDeath(playerUUID);
        // The minimum is recorded before the -1 marker is written, so a final death records 0
        // here.
        statData.recordMinLivesBeforeDeath(playerUUID, remainingLives);

        // Update lives after stats are recorded
        livesData.setLives(playerUUID, remainingLives);
        // The HUD gets remainingLives, so it shows 0 on a final death even though the stored value
        // becomes -1.
        LifeHUDRenderer.updateLives(remainingLives);

        // Warning when only one life is left
        if (remainingLives == 1) {
            player.m_213846_(
                    Component.m_237115_("message.hardcore_architect.one_life_warning")
                            .m_130948_(Style.f_131099_.m_131140_(ChatFormatting.RED))
            );
        }

        if (remainingLives <= 0) {
            // Overwrites the 0 just stored; -1 then fails the lives > 0 checks in the login
            // handler and in LifeRecoveryHandler.
            livesData.setLives(playerUUID, -1); // Mark player as permanently dead

            // Kick player
            player.f_8906_.m_9942_(Component.m_237113_("§cGame Over! You have lost all your lives."));

            // Broadcast death message to all players
            server.m_6846_().m_240416_(
                    Component.m_237113_("§c" + player.m_6302_() + " has lost all their lives and is permanently dead!"),
                    false
            );
        } else {
            // The timer is stored in ticks, 20 per second, to match LifeRecoveryHandler's
            // countdown, while the chat message below shows seconds.
            livesData.setRecoveryTimer(playerUUID, recoveryTime * 20);
            player.m_213846_(Component.m_237113_("§eRemaining lives: " + remainingLives));
            player.m_213846_(Component.m_237113_("§7Recovery time: " + recoveryTime + " seconds."));
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ServerLevel overworld = player.f_8924_.m_129783_();
        HardcoreWorldData worldData = HardcoreWorldData.getInstance(overworld);
        if (!worldData.isEnabled()) return;

        PlayerLivesData livesData = PlayerLivesData.getInstance(overworld);
        PlayerStatsData statData = PlayerStatsData.getInstance(overworld);
        GameMode gameMode = worldData.getSelectedMode();

        int maxLives = gameMode.getLives();
        int lives = livesData.getLives(player.m_20148_(), maxLives);

        LifeHUDRenderer.updateLives(lives);

        // Record current lives on login
        if(lives > 0 && lives < maxLives) {
            // Only partly depleted counts are recorded; full and nonpositive counts are skipped.
            statData.recordMinLivesBeforeDeath(player.m_20148_(), lives);
        }

        // Zero is refused as well as the -1 marker.
        if (lives <= 0) {
            // Create a system message
            Component deathMessage = Component.m_237113_("§cYou are permanently dead! You cannot rejoin this world.");

            player.m_213846_(deathMessage);

            // Disconnect the player
            player.f_8906_.m_9942_(deathMessage);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        if (event.isWasDeath()
                && event.getOriginal() instanceof ServerPlayer oldPlayer
                && event.getEntity() instanceof ServerPlayer newPlayer) {
            // Restore Lives from the old player to the new instance
            int oldLives = oldPlayer.getPersistentData().m_128451_("hardcore_architect.lives");
            // A missing key reads as 0, so the new entity then gets 0 under this key.
            newPlayer.getPersistentData().m_128405_("hardcore_architect.lives", oldLives);
        }
    }
}
