/*
 * Grants one_life_threshold when a player respawns with exactly one life left. The instance
 * registers on the Forge bus, and onPlayerRespawn reads the life count from the overworld's
 * PlayerLivesData. It does not check HardcoreWorldData itself; completeAchievement returns early
 * when the mod is not enabled.
 */
package com.talnodor.hardcore_architect.achievements;

import com.talnodor.hardcore_architect.HardcoreArchitect;
import com.talnodor.hardcore_architect.data.PlayerLivesData;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class OneLifeThresholdAchievement extends AbstractAchievement {

    public static final OneLifeThresholdAchievement INSTANCE = new OneLifeThresholdAchievement();

    private OneLifeThresholdAchievement() {
        super(
                "one_life_threshold",
                Component.m_237115_("advancements.hardcore_architect.one_life_threshold.title"),
                Component.m_237115_("advancements.hardcore_architect.one_life_threshold.description")
        );
        AchievementManager.registerAchievement(this);
    }

    @Override
    public void registerListeners(IEventBus forgeBus) {
        forgeBus.register(this);
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        int lives = PlayerLivesData.getInstance(player.f_8924_.m_129783_())
                .getLives(player.m_20148_(), 3);

        if (lives == 1) {
            AchievementManager.completeAchievement(player, INSTANCE);
        }
    }

    public static void init() {
        HardcoreArchitect.LOGGER.info("[Hardcore Architect] Registered OneLifeThresholdAchievement");
    }
}
