/*
 * Checks the achievements the mod grants as deaths, respawns, ticks and kills are posted to the
 * event bus. Each achievement is announced once with an "[Achievement] " chat line and also
 * completes its advancement. None fire in a world with the mod off, and the world-wide record also
 * covers players outside the overworld.
 */
package com.talnodor.hardcore_architect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnodor.hardcore_architect.data.GameMode;
import com.talnodor.hardcore_architect.data.PlayerLivesData;

import java.util.List;
import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

class AchievementTest extends HostTest {
    /**
     * Keeps only the achievement lines, in the order told, so chat from deaths and recoveries does
     * not disturb the comparisons.
     */
    private static List<String> achievements(ServerPlayer player) {
        return told(player).stream().filter(message -> message.startsWith("[Achievement] ")).toList();
    }

    @Test
    void eachMilestoneIsGrantedOnceWithItsMessageAndAdvancement() {
        // Quick has 3 lives and a 1 second recovery: two deaths leave 1 life, the respawn at 1
        // life grants On the Edge, and 24000 ticks win both lives back and pass a full day without
        // dying.
        IntegratedServer server = startWorld(true, GameMode.getByName("Quick"));
        ServerPlayer steve = server.join("Steve");
        die(steve, null);
        die(steve, null);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(steve));
        tick(server, 24_000);
        // Not So Immortal appears only once although Steve died twice, and the order follows the
        // order in which the events fired.
        assertEquals(List.of("[Achievement] Not So Immortal: Die for the first time",
                "[Achievement] On the Edge: Respawn with only one life left",
                "[Achievement] Second Wind: Win back a lost life",
                "[Achievement] Back from the Brink: Fall to one life, then win back all your lives",
                "[Achievement] Day One: Survive one day without dying"), achievements(steve));
        for (String id : List.of("one_death", "one_life_threshold", "first_life_recovery", "restore_full_life", "1_survive_days")) {
            // Each id names an advancement in the hardcore_architect namespace whose progress
            // check must pass; the id is the failure message.
            Advancement advancement = server.m_129889_().m_136041_(ResourceLocation.fromNamespaceAndPath("hardcore_architect", id));
            assertTrue(steve.m_8960_().m_135996_(advancement).m_8193_(), id);
        }
    }

    @Test
    void nothingIsGrantedInAWorldWithTheModOff() {
        ServerPlayer steve = startWorld(false, GameMode.NORMAL).join("Steve");
        die(steve, null);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(steve));
        // With the mod off, no chat at all is sent, not just no achievement lines.
        assertEquals(List.of(), told(steve));
    }

    @Test
    void anAchievementOutsideTheOverworldCountsForTheWorld() {
        ServerPlayer alex = inAnotherDimension(startWorld(true, GameMode.NORMAL), "Alex");
        die(alex, null);
        assertEquals(List.of("[Achievement] Not So Immortal: Die for the first time"), achievements(alex));
    }

    @Test
    void aToughMobCountsOnlyWhenStrictlyTougherAMonsterAndKilledByThePlayer() {
        ServerPlayer steve = startWorld(true, GameMode.NORMAL).join("Steve");
        ServerLevel level = steve.m_284548_();
        // Steve is put on his last life directly; then equal is no tougher than him, golem is not
        // a Monster, and brute's first death is credited to another mob, so none of these counts.
        PlayerLivesData.getInstance(level).setLives(steve.m_20148_(), 1);
        steve.m_21051_(Attributes.f_22284_).setBaseValue(20);
        Monster equal = new Monster(level, "Zombie");
        equal.m_21051_(Attributes.f_22276_).setBaseValue(30);
        Monster brute = new Monster(level, "Brute");
        brute.m_21051_(Attributes.f_22276_).setBaseValue(24);
        brute.m_21051_(Attributes.f_22284_).setBaseValue(14);
        LivingEntity golem = new LivingEntity(level, "Golem", UUID.randomUUID());
        golem.m_21051_(Attributes.f_22276_).setBaseValue(100);

        die(equal, steve);
        die(golem, steve);
        die(brute, equal);
        assertEquals(List.of(), achievements(steve));
        die(brute, steve);
        assertEquals(List.of("[Achievement] Against All Odds: On your last life, kill a monster tougher than you"), achievements(steve));
    }
}
