/*
 * Defines the hardcore_architect stats chat command, which prints the world's mode settings and
 * the caller's lives and statistics. register attaches showStats as the executor of the stats
 * child node. showStats reads HardcoreWorldData, PlayerLivesData and PlayerStatsData for the same
 * level. It converts tick counts to seconds and days before sending nine chat lines.
 */
package com.talnodor.hardcore_architect.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.talnodor.hardcore_architect.data.GameMode;
import com.talnodor.hardcore_architect.data.HardcoreWorldData;
import com.talnodor.hardcore_architect.data.PlayerLivesData;
import com.talnodor.hardcore_architect.data.PlayerStatsData;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class HardcoreArchitectCommand {

    /**
     * Builds the literal node hardcore_architect with a single stats child, and only that child
     * gets an executor.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("hardcore_architect")
            .then(Commands.m_82127_("stats")
                .executes(HardcoreArchitectCommand::showStats))
        );
    }

    private static int showStats(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack source = ctx.getSource();
        // When the entity from m_81373_ is not a ServerPlayer, an error goes back to the source
        // and the result is 0; the success path returns 1.
        if (!(source.m_81373_() instanceof ServerPlayer player)) {
            source.m_81352_(Component.m_237113_("This command can only be run by a player."));
            return 0;
        }

        ServerLevel level = player.f_8924_.m_129783_();
        UUID uuid = player.m_20148_();

        // Load all relevant data
        HardcoreWorldData worldData = HardcoreWorldData.getInstance(level);
        PlayerLivesData livesData = PlayerLivesData.getInstance(level);
        PlayerStatsData statsData = PlayerStatsData.getInstance(level);

        // Get current values
        GameMode mode = worldData.getSelectedMode();
        // getLives stores the mode's life count for a player with no entry yet and calls m_77762_,
        // so merely running this command can create a saved record.
        int currentLives = livesData.getLives(uuid, mode.getLives());
        int maxLives = mode.getLives();
        int recoverySeconds = mode.getRecoveryTime();
        // Integer division truncates, so a 150-tick timer shows as 7s.
        int recoveryTimer = livesData.getRecoveryTimer(uuid) / 20; // ticks → seconds

        long ticksSurvived = statsData.getTicksSurvived(uuid);
        // Each day is 24000 ticks, so 50000 ticks shows as 2 days with the raw tick count beside
        // it.
        int daysSurvived = (int) (ticksSurvived / 24000L);
        int deathCount = statsData.getDeathCount(uuid);
        int minLivesBeforeDeath = statsData.getMinLivesBeforeDeath(uuid);
        long timeSinceLastDeath = statsData.getTimeSinceLastDeath(uuid) / 20; // ticks → seconds

        // Send message to player
        player.m_213846_(Component.m_237113_("§6[Hardcore Architect] Player Statistics"));
        player.m_213846_(Component.m_237113_("§eMode: §f" + mode.getName() + " (" + maxLives + " lives, " + recoverySeconds + "s recovery)"));
        player.m_213846_(Component.m_237113_("§eLives: §f" + currentLives + "/" + maxLives));
        player.m_213846_(Component.m_237113_("§eRecovery Timer: §f" + recoveryTimer + "s"));
        player.m_213846_(Component.m_237113_("§7--- Stats ---"));
        player.m_213846_(Component.m_237113_("§7Days survived: §f" + daysSurvived + " (" + ticksSurvived + " ticks)"));
        player.m_213846_(Component.m_237113_("§7Deaths: §f" + deathCount));
        // Integer.MAX_VALUE is the default PlayerStatsData returns when nothing is recorded, so a
        // player without a recorded minimum sees a dash.
        player.m_213846_(Component.m_237113_("§7Min lives before death: §f" + (minLivesBeforeDeath == Integer.MAX_VALUE ? "-" : minLivesBeforeDeath)));
        player.m_213846_(Component.m_237113_("§7Time since last death: §f" + timeSinceLastDeath + "s"));

        return 1;
    }
}
