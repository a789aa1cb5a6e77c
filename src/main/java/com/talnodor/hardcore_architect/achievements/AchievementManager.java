/*
 * Keeps a static registry of achievements and grants them. Achievement constructors add themselves
 * through registerAchievement while their classes load. init then asks each one to subscribe its
 * handlers, so it has to run after all of them have registered. Handlers call completeAchievement,
 * which checks the overworld's HardcoreWorldData and AchievementProgressData, records the grant,
 * sends the player a chat message and completes the matching datapack advancement.
 */
package com.talnodor.hardcore_architect.achievements;

import com.mojang.logging.LogUtils;
import com.talnodor.hardcore_architect.HardcoreArchitect;
import com.talnodor.hardcore_architect.data.HardcoreWorldData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.IEventBus;

import org.slf4j.Logger;

public class AchievementManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Nothing checks for duplicates here: adding the same instance twice would make init call its
     * registerListeners twice.
     */
    private static final List<Achievement> ACHIEVEMENTS = new ArrayList<>();

    public static void registerAchievement(Achievement achievement) {
        ACHIEVEMENTS.add(achievement);
    }

    public static void init(IEventBus forgeBus) {
        for (Achievement a : ACHIEVEMENTS) {
            a.registerListeners(forgeBus);
        }
        LOGGER.info("[Hardcore Architect] Initialized {} achievements", ACHIEVEMENTS.size());
    }

    /**
     * Grants an achievement at most once per player UUID and id. Nothing happens in worlds where
     * the mod is not enabled. Progress is looked up on the overworld, whichever dimension the
     * player is in.
     */
    public static void completeAchievement(ServerPlayer player, Achievement achievement) {
        ServerLevel world = player.f_8924_.m_129783_();
        if (!HardcoreWorldData.getInstance(world).isEnabled()) {
            return;
        }

        // Handlers that fire every tick call this over and over; after the first grant they stop
        // at the isCompleted check.
        AchievementProgressData progress = AchievementProgressData.getInstance(world);
        String id = achievement.getId();
        if (progress.isCompleted(player.m_20148_(), id)) {
            return;
        }

        // The grant is recorded before the message and the advancement, so a later call for the
        // same player and id returns early.
        progress.markCompleted(player.m_20148_(), id);

        Component msg = Component.m_237113_("[Achievement] ")
                .m_7220_(achievement.getTitle().m_6881_())
                .m_7220_(Component.m_237113_(": "))
                .m_7220_(achievement.getDescription().m_6881_());

        player.m_213846_(msg);

        // Grant every remaining criterion of the matching datapack advancement, if one exists
        ResourceLocation advId = ResourceLocation.fromNamespaceAndPath(HardcoreArchitect.MOD_ID, id);
        Advancement adv = player.f_8924_.m_129889_().m_136041_(advId);
        if (adv != null) {
            AdvancementProgress prog = player.m_8960_().m_135996_(adv);
            if (!prog.m_8193_()) {
                for (String crit : prog.m_8219_()) {
                    player.m_8960_().m_135988_(adv, crit);
                }
            }
        }
    }

    /**
     * The returned list is a read-only view of the live registry, so it also shows achievements
     * registered later.
     */
    public static List<Achievement> getAllAchievements() {
        return Collections.unmodifiableList(ACHIEVEMENTS);
    }
}
