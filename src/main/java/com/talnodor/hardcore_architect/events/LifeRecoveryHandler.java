/*
 * Restores lives over time on the server, at the end of each tick, while the overworld's hardcore
 * data is enabled. Each player that neither of the two checks skips gets one survival-stats tick.
 * If that player has from one to maxLives minus one lives, the stored recovery timer counts down
 * by one per tick. When the timer is at zero or below, one life is added, the timer is reset, the
 * player is told and the first-recovery achievement hook runs.
 */
package com.talnodor.hardcore_architect.events;

import com.talnodor.hardcore_architect.achievements.FirstLifeRecoveryAchievement;
import com.talnodor.hardcore_architect.data.GameMode;
import com.talnodor.hardcore_architect.data.HardcoreWorldData;
import com.talnodor.hardcore_architect.data.PlayerLivesData;
import com.talnodor.hardcore_architect.data.PlayerStatsData;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class LifeRecoveryHandler {

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = event.getServer();
        ServerLevel overworld = server.m_129783_();
        HardcoreWorldData worldData = HardcoreWorldData.getInstance(overworld);

        if (!worldData.isEnabled()) return;

        GameMode gameMode = worldData.getSelectedMode();
        int maxLives = gameMode.getLives();
        // The mode's recovery time is in seconds and the timer is in ticks, at 20 ticks per
        // second: a 60-second mode gives 1200 ticks.
        int recoveryTime = gameMode.getRecoveryTime() * 20;

        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (player.m_7500_() || player.m_5833_()) {
                continue;
            }

            UUID playerUUID = player.m_20148_();
            PlayerLivesData livesData = PlayerLivesData.getInstance(overworld);
            PlayerStatsData statsData = PlayerStatsData.getInstance(overworld);
            int lives = livesData.getLives(playerUUID, maxLives);
            int restoreTimer = livesData.getRecoveryTimer(playerUUID);

            statsData.incrementSurvivalStats(playerUUID);

            // Players at -1 or 0 lives, and players already at maxLives, neither gain a life nor
            // have their timer counted down.
            if (lives > 0 && lives < maxLives) { // Ensure only alive players regain lives
                if (restoreTimer <= 0) {
                    lives++;
                    livesData.setLives(playerUUID, lives);
                    livesData.setRecoveryTimer(playerUUID, recoveryTime); // Reset timer
                    LifeHUDRenderer.updateLives(lives);

                    player.m_213846_(
                            Component.m_237110_("message.hardcore_architect.life_restored", lives)
                    );

                    // Trigger the First Life Recovery achievement
                    FirstLifeRecoveryAchievement.onFirstRecovery(player);
                } else {
                    livesData.setRecoveryTimer(playerUUID, restoreTimer - 1);
                }
            }
        }
    }
}
