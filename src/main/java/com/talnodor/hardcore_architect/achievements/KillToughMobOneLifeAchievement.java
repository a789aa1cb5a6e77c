/*
 * Grants kill_tough_mob_one_life when a player who has exactly one life kills a monster tougher
 * than themselves. The instance registers itself on the Forge bus, so onLivingDeath runs for every
 * living death. It returns early unless the victim is a Monster, the killer is a ServerPlayer, the
 * overworld is enabled and the player's life count is 1, and only then compares the two toughness
 * values.
 */
package com.talnodor.hardcore_architect.achievements;

import com.talnodor.hardcore_architect.HardcoreArchitect;
import com.talnodor.hardcore_architect.data.GameMode;
import com.talnodor.hardcore_architect.data.HardcoreWorldData;
import com.talnodor.hardcore_architect.data.PlayerLivesData;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class KillToughMobOneLifeAchievement extends AbstractAchievement {

    public static final KillToughMobOneLifeAchievement INSTANCE = new KillToughMobOneLifeAchievement();

    private KillToughMobOneLifeAchievement() {
        super(
                "kill_tough_mob_one_life",
                Component.m_237115_("advancements.hardcore_architect.kill_tough_mob_one_life.title"),
                Component.m_237115_("advancements.hardcore_architect.kill_tough_mob_one_life.description")
        );
        AchievementManager.registerAchievement(this);
    }

    @Override
    public void registerListeners(IEventBus forgeBus) {
        forgeBus.register(this);
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Monster)) return;

        DamageSource src = event.getSource();
        // Only kills whose source resolves to a ServerPlayer count; any other source returns here.
        if (!(src.m_7639_() instanceof ServerPlayer player)) return;

        ServerLevel world = player.f_8924_.m_129783_();
        if (!HardcoreWorldData.getInstance(world).isEnabled()) return;

        // A player with no stored count gets HARD's life count as the default, so that player
        // passes only if the default equals 1.
        int lives = PlayerLivesData.getInstance(world)
                .getLives(player.m_20148_(), GameMode.HARD.getLives());

        // Zero lives, or more than one, ends the check here.
        if (lives != 1) return;

        AttributeInstance mobHpAttr = event.getEntity().m_21051_(Attributes.f_22276_);
        // If the attribute is missing, the value falls back to the entity's own method; armor
        // falls back to 0.
        double mobHp = mobHpAttr != null
                ? mobHpAttr.m_22135_()
                : event.getEntity().m_21233_();

        AttributeInstance mobArmorAttr = event.getEntity().m_21051_(Attributes.f_22284_);
        double mobArmor = mobArmorAttr != null
                ? mobArmorAttr.m_22135_()
                : 0.0;

        AttributeInstance playerHpAttr = player.m_21051_(Attributes.f_22276_);
        double playerHp = playerHpAttr != null
                ? playerHpAttr.m_22135_()
                : player.m_21233_();
        AttributeInstance playerArmorAttr = player.m_21051_(Attributes.f_22284_);
        double playerArmor = playerArmorAttr != null
                ? playerArmorAttr.m_22135_()
                : 0.0;
        // Effective toughness: max health plus half the armor value
        double mobEffective = mobHp + mobArmor * 0.5;
        double playerEffective = playerHp + playerArmor * 0.5;

        // The comparison is strict. For example, a monster with 40 health and no armor scores 40,
        // and a player with 20 health and 20 armor scores 30, so the achievement is granted. Equal
        // scores grant nothing.
        if (mobEffective > playerEffective) {
            AchievementManager.completeAchievement(player, INSTANCE);
        }
    }

    public static void init() {
        HardcoreArchitect.LOGGER.info("[Hardcore Architect] Registered KillToughMobOneLifeAchievement");
    }
}
