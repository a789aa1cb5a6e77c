/*
 * Achievement with no event handlers of its own: it is granted only when other code calls
 * onFirstRecovery. init is empty, and calling it only forces the class to load, which builds
 * INSTANCE and registers it with AchievementManager.
 */
package com.talnodor.hardcore_architect.achievements;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.IEventBus;

public class FirstLifeRecoveryAchievement extends AbstractAchievement {

    public static final FirstLifeRecoveryAchievement INSTANCE = new FirstLifeRecoveryAchievement();

    private FirstLifeRecoveryAchievement() {
        super(
                "first_life_recovery",
                Component.m_237115_("advancements.hardcore_architect.first_life_recovery.title"),
                Component.m_237115_("advancements.hardcore_architect.first_life_recovery.description")
        );
        AchievementManager.registerAchievement(this);
    }

    @Override
    public void registerListeners(IEventBus forgeBus) {
    }

    public static void init() {
    }

    public static void onFirstRecovery(ServerPlayer player) {
        AchievementManager.completeAchievement(player, INSTANCE);
    }
}
