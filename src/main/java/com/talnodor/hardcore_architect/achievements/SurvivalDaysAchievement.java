/*
 * Four survival milestones built as static constants. Each constructor works out its tick
 * threshold and registers with AchievementManager, so each milestone gets its own server tick
 * listener. At the end of every tick, each listener scans the online players and grants its
 * milestone once PlayerStatsData's time since last death reaches the threshold. Whether the world
 * is enabled is left to completeAchievement.
 */
package com.talnodor.hardcore_architect.achievements;

import com.talnodor.hardcore_architect.HardcoreArchitect;
import com.talnodor.hardcore_architect.data.PlayerStatsData;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class SurvivalDaysAchievement extends AbstractAchievement {
    /**
     * Fixed per milestone in the constructor; each listener compares against its own instance's
     * value.
     */
    private final long thresholdTicks;

    /**
     * The constants are built in declaration order, so they register with AchievementManager in
     * the order one, three, seven, ten days.
     */
    public static final SurvivalDaysAchievement ONE_DAY =
            new SurvivalDaysAchievement(
                    "1_survive_days",
                    Component.m_237115_("advancements.hardcore_architect.survive_one_day.title"),
                    Component.m_237115_("advancements.hardcore_architect.survive_one_day.description"),
                    1
            );

    public static final SurvivalDaysAchievement THREE_DAYS =
            new SurvivalDaysAchievement(
                    "2_survive_days",
                    Component.m_237115_("advancements.hardcore_architect.survive_three_days.title"),
                    Component.m_237115_("advancements.hardcore_architect.survive_three_days.description"),
                    3
            );

    public static final SurvivalDaysAchievement SEVEN_DAYS =
            new SurvivalDaysAchievement(
                    "3_survive_days",
                    Component.m_237115_("advancements.hardcore_architect.survive_seven_days.title"),
                    Component.m_237115_("advancements.hardcore_architect.survive_seven_days.description"),
                    7
            );

    public static final SurvivalDaysAchievement TEN_DAYS =
            new SurvivalDaysAchievement(
                    "4_survive_days",
                    Component.m_237115_("advancements.hardcore_architect.survive_ten_days.title"),
                    Component.m_237115_("advancements.hardcore_architect.survive_ten_days.description"),
                    10
            );

    private SurvivalDaysAchievement(String id, Component title, Component desc, int days) {
        super(id, title, desc);
        // One Minecraft day is 24000 ticks
        this.thresholdTicks = 24_000L * days;
        AchievementManager.registerAchievement(this);
    }

    @Override
    public void registerListeners(IEventBus forgeBus) {
        forgeBus.addListener(EventPriority.LOW, this::onServerTick);
    }

    private void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // All four listeners run this loop over every online player on each tick;
        // already-completed milestones stop early inside completeAchievement.
        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            long survivedTicks = PlayerStatsData.getInstance(player.f_8924_.m_129783_())
                    .getTimeSinceLastDeath(player.m_20148_());

            // Uses >=, so reaching exactly the threshold counts; 24,000 ticks since the last death
            // grants the one-day milestone.
            if (survivedTicks >= thresholdTicks) {
                AchievementManager.completeAchievement(player, this);
            }
        }
    }

    public static void init() {
        HardcoreArchitect.LOGGER.info("[Hardcore Architect] Initialized SurvivalDaysAchievement milestones");
    }
}
