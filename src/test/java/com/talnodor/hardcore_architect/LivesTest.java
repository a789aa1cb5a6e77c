/*
 * Checks the life cycle the mod runs on deaths and server ticks. A death costs a life, starts the
 * recovery countdown and updates the death statistics. The last death marks the player dead with
 * -1, kicks them and tells the others. Ticks count down to a restored life only below full lives
 * and outside creative and spectator.
 */
package com.talnodor.hardcore_architect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnodor.hardcore_architect.data.GameMode;
import com.talnodor.hardcore_architect.data.PlayerLivesData;
import com.talnodor.hardcore_architect.data.PlayerStatsData;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

class LivesTest extends HostTest {
    @Test
    void aDeathCostsALifeAndIsRecorded() {
        IntegratedServer server = startWorld(true, GameMode.NORMAL);
        ServerPlayer steve = server.join("Steve");
        UUID id = steve.m_20148_();
        die(steve, null);
        assertEquals(2, lives(steve));
        // Normal's 12000 second recovery is kept in ticks: 12000 × 20 = 240000.
        assertEquals(240000, PlayerLivesData.getInstance(server.m_129783_()).getRecoveryTimer(id));
        PlayerStatsData stats = PlayerStatsData.getInstance(server.m_129783_());
        // After one death the count is 1, and 2 lives is the lowest count recorded so far.
        assertEquals(List.of(1, 2), List.of(stats.getDeathCount(id), stats.getMinLivesBeforeDeath(id)));
        assertTrue(told(steve).containsAll(List.of("§eRemaining lives: 2", "§7Recovery time: 12000 seconds.")));
    }

    @Test
    void theDeathThatLeavesOneLifeWarnsInRed() {
        ServerPlayer steve = startWorld(true, GameMode.NORMAL).join("Steve");
        die(steve, null);
        steve.messages.clear();
        die(steve, null);
        MutableComponent warning = (MutableComponent) steve.messages.stream()
                .filter(message -> message.getString().equals("Warning: you have only one life left!"))
                .findFirst().orElseThrow();
        assertEquals(ChatFormatting.RED, warning.style.color);
    }

    @Test
    void theLastDeathMarksThePlayerDeadKicksAndTellsEveryone() {
        IntegratedServer server = startWorld(true, GameMode.getByName("Solo"));
        ServerPlayer steve = server.join("Steve");
        ServerPlayer alex = server.join("Alex");
        die(steve, null);
        // Solo has one life, so its only death leaves -1, the dead marker, rather than 0.
        assertEquals(-1, lives(steve));
        assertEquals("§cGame Over! You have lost all your lives.", steve.f_8906_.disconnectReason.getString());
        assertEquals(List.of(alex), server.m_6846_().m_11314_());
        assertTrue(told(alex).contains("§cSteve has lost all their lives and is permanently dead!"));
        die(steve, null);
        // A death posted after the player is dead does not lower the count further.
        assertEquals(-1, lives(steve));
    }

    @Test
    void theLowestLivesKeepsOnlyLowerCountsThatAreNotNegative() {
        PlayerStatsData stats = new PlayerStatsData();
        UUID id = UUID.randomUUID();
        stats.recordMinLivesBeforeDeath(id, 2);
        // 3 is above the stored 2 and -1 is negative, so both are ignored; the later 0 is kept as
        // lower and not negative.
        stats.recordMinLivesBeforeDeath(id, 3);
        stats.recordMinLivesBeforeDeath(id, -1);
        assertEquals(2, stats.getMinLivesBeforeDeath(id));
        stats.recordMinLivesBeforeDeath(id, 0);
        assertEquals(0, stats.getMinLivesBeforeDeath(id));
    }

    @Test
    void aLostLifeComesBackAfterTheRecoveryTime() {
        IntegratedServer server = startWorld(true, GameMode.getByName("Quick"));
        ServerPlayer steve = server.join("Steve");
        die(steve, null);
        // Quick's 1 second recovery is a 20-tick timer: 20 ticks are not enough, the 21st restores
        // the life and the timer starts again at 20.
        tick(server, 20);
        assertEquals(2, lives(steve));
        tick(server, 1);
        assertEquals(3, lives(steve));
        assertEquals(20, PlayerLivesData.getInstance(server.m_129783_()).getRecoveryTimer(steve.m_20148_()));
        assertTrue(told(steve).contains("A life has been restored! Lives: 3"));
        // Every one of the 21 ticks counts as survived.
        assertEquals(21, PlayerStatsData.getInstance(server.m_129783_()).getTicksSurvived(steve.m_20148_()));
    }

    @Test
    void noCountdownAtFullLivesNorInCreativeOrSpectator() {
        IntegratedServer server = startWorld(true, GameMode.getByName("Quick"));
        ServerPlayer steve = server.join("Steve");
        PlayerLivesData livesData = PlayerLivesData.getInstance(server.m_129783_());
        // At full lives the timer holds still at whatever it was set to.
        livesData.setRecoveryTimer(steve.m_20148_(), 5);
        tick(server, 1);
        assertEquals(5, livesData.getRecoveryTimer(steve.m_20148_()));

        die(steve, null);
        for (GameType mode : List.of(GameType.CREATIVE, GameType.SPECTATOR)) {
            steve.gameMode = mode;
            tick(server, 1);
            // After the death the timer sits at 20, and neither creative nor spectator ticks lower
            // it.
            assertEquals(20, livesData.getRecoveryTimer(steve.m_20148_()));
        }
        // Only the first tick, spent in survival, counts as survived.
        assertEquals(1, PlayerStatsData.getInstance(server.m_129783_()).getTicksSurvived(steve.m_20148_()));
    }
}
