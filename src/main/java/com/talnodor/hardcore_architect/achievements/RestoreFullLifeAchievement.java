/*
 * Grants restore_full_life to a player who fell to one life and later climbed back to the selected
 * mode's full life count. A low-priority server tick listener scans the online players at the end
 * of each tick. PlayerStatsData's had-one-life flag carries the first condition from one tick to a
 * later one. The flag is cleared after a grant, so the cycle can run again, although
 * completeAchievement grants only once.
 */
package com.talnodor.hardcore_architect.achievements;

import com.talnodor.hardcore_architect.HardcoreArchitect;
import com.talnodor.hardcore_architect.data.HardcoreWorldData;
import com.talnodor.hardcore_architect.data.PlayerLivesData;
import com.talnodor.hardcore_architect.data.PlayerStatsData;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class RestoreFullLifeAchievement extends AbstractAchievement {

    public static final RestoreFullLifeAchievement INSTANCE = new RestoreFullLifeAchievement();

    private RestoreFullLifeAchievement() {
        super(
                "restore_full_life",
                Component.m_237115_("advancements.hardcore_architect.restore_full_life.title"),
                Component.m_237115_("advancements.hardcore_architect.restore_full_life.description")
        );
        AchievementManager.registerAchievement(this);
    }

    @Override
    public void registerListeners(IEventBus forgeBus) {
        forgeBus.addListener(EventPriority.LOW, this::onServerTick);
    }

    private void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = event.getServer();
        ServerLevel overworld = server.m_129783_();

        HardcoreWorldData worldData = HardcoreWorldData.getInstance(overworld);
        // When the mod is disabled, the whole scan is skipped, so no flags are set either.
        if (!worldData.isEnabled()) return;
        PlayerLivesData livesData = PlayerLivesData.getInstance(overworld);
        PlayerStatsData statsData = PlayerStatsData.getInstance(overworld);

        // Also used as the default for players with no stored count, who therefore count as being
        // at full lives.
        int maxLives = worldData.getSelectedMode().getLives();

        // Remember players who dropped to one life, then reward them once they are back at full lives
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            UUID uuid = player.m_20148_();
            int currentLives = livesData.getLives(uuid, maxLives);
            // For example, with a maxLives of 3, a tick that sees 1 life sets the flag, and a
            // later tick that sees 3 grants the achievement and clears the flag. With a maxLives
            // of 1, both checks pass on the same tick.
            if (currentLives == 1 && !statsData.hasHadOneLife(uuid)) {
                statsData.markHadOneLife(uuid);
            }
            if (statsData.hasHadOneLife(uuid) && currentLives == maxLives) {
                AchievementManager.completeAchievement(player, this);
                // Without clearing, the flag would stay set and completeAchievement would be
                // called on every tick while the player is at full lives.
                statsData.clearHadOneLife(uuid);
            }
        }
    }

    public static void init() {
        HardcoreArchitect.LOGGER.info("[Hardcore Architect] Registered RestoreFullLifeAchievement");
    }
}
