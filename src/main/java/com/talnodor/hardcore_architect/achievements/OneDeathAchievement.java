/*
 * Grants one_death the first time a player dies. registerListeners subscribes an anonymous handler
 * object to LivingDeathEvent, and that handler ignores deaths that are not a ServerPlayer's. It
 * leaves the enabled-world check and the once-only check to
 * AchievementManager.completeAchievement. init only logs; its real effect is loading the class so
 * that INSTANCE is built and registered.
 */
package com.talnodor.hardcore_architect.achievements;

import com.talnodor.hardcore_architect.HardcoreArchitect;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class OneDeathAchievement extends AbstractAchievement {

    public static final OneDeathAchievement INSTANCE = new OneDeathAchievement();

    private OneDeathAchievement() {
        super(
                "one_death",
                Component.m_237115_("advancements.hardcore_architect.one_death.title"),
                Component.m_237115_("advancements.hardcore_architect.one_death.description")
        );
        AchievementManager.registerAchievement(this);
    }

    @Override
    public void registerListeners(IEventBus forgeBus) {

        Object handler = new Object() {
            @SubscribeEvent(priority = EventPriority.NORMAL)
            public void onPlayerDeath(LivingDeathEvent event) {
                if (!(event.getEntity() instanceof ServerPlayer player)) {
                    return;
                }

                // This runs on every player death; after the first one, completeAchievement finds
                // the id already completed and returns.
                AchievementManager.completeAchievement(player, INSTANCE);
            }
        };
        forgeBus.register(handler);
    }

    public static void init() {
        HardcoreArchitect.LOGGER.info("[Hardcore Architect] Registered OneDeathAchievement");
    }
}
