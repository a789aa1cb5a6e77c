/*
 * Mod entry point that wires configuration, setup callbacks, achievements and a level-load hook
 * onto the mod and Forge event buses. The constructor registers the client and common configs and
 * adds the setup listeners to the mod bus. On the client only, it also hooks the screen handler
 * and the HUD renderer. The achievement classes are loaded before AchievementManager.init runs.
 * When a server level loads while WorldCreationSettings.isModEnabled is set, onWorldLoad copies
 * the chosen mode into that level's HardcoreWorldData, may switch off a game rule, and then calls
 * WorldCreationSettings.reset().
 */
package com.talnodor.hardcore_architect;

import com.mojang.logging.LogUtils;
import com.talnodor.hardcore_architect.achievements.AchievementManager;
import com.talnodor.hardcore_architect.achievements.FirstLifeRecoveryAchievement;
import com.talnodor.hardcore_architect.achievements.KillToughMobOneLifeAchievement;
import com.talnodor.hardcore_architect.achievements.OneDeathAchievement;
import com.talnodor.hardcore_architect.achievements.OneLifeThresholdAchievement;
import com.talnodor.hardcore_architect.achievements.RestoreFullLifeAchievement;
import com.talnodor.hardcore_architect.achievements.SurvivalDaysAchievement;
import com.talnodor.hardcore_architect.config.HardcoreArchitectConfig;
import com.talnodor.hardcore_architect.data.GameMode;
import com.talnodor.hardcore_architect.data.HardcoreWorldData;
import com.talnodor.hardcore_architect.data.WorldCreationSettings;
import com.talnodor.hardcore_architect.events.LifeHUDRenderer;
import com.talnodor.hardcore_architect.gui.GuiEventHandler;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod(HardcoreArchitect.MOD_ID)
public class HardcoreArchitect {

    /**
     * Also used as the namespace for saved-data names and for the advancement ids looked up in
     * AchievementManager.completeAchievement.
     */
    public static final String MOD_ID = "hardcore_architect";

    /**
     * Shared by the achievement classes, whose init methods log through it.
     */
    public static final Logger LOGGER = LogUtils.getLogger();

    public HardcoreArchitect(FMLJavaModLoadingContext context) {
        LOGGER.info("[Hardcore Architect] Loading mod...");

        context.registerConfig(ModConfig.Type.CLIENT, HardcoreArchitectConfig.CLIENT_CONFIG);
        context.registerConfig(ModConfig.Type.COMMON, HardcoreArchitectConfig.COMMON_CONFIG);

        IEventBus modBus = context.getModEventBus();

        // These listeners fire during the loading lifecycle on the mod bus, while the level hook
        // further down goes on the Forge bus.
        modBus.addListener(this::setupCommon);
        modBus.addListener(this::setupClient);

        // Each achievement init() call below loads its class, and that builds its INSTANCE or
        // milestone constants. Their constructors add themselves to AchievementManager.
        // The screen hook and the HUD use the client's classes, which a dedicated server lacks.
        if (FMLEnvironment.dist.isClient()) {
            GuiEventHandler.initHandler();

            MinecraftForge.EVENT_BUS.register(LifeHUDRenderer.class);
        }

        // AchievementManager.init must stay after these calls, because it registers listeners only
        // for achievements already in its list; an achievement class loaded afterwards would never
        // get its handlers subscribed. FirstLifeRecoveryAchievement.init is empty, but calling a
        // static method still triggers class initialization, which builds its INSTANCE.
        OneDeathAchievement.init();
        SurvivalDaysAchievement.init();
        RestoreFullLifeAchievement.init();
        OneLifeThresholdAchievement.init();
        KillToughMobOneLifeAchievement.init();
        FirstLifeRecoveryAchievement.init();
        AchievementManager.init(MinecraftForge.EVENT_BUS);

        MinecraftForge.EVENT_BUS.addListener(this::onWorldLoad);
    }

    private void setupCommon(final FMLCommonSetupEvent event) {
        // enqueueWork runs the mode loading on the main thread instead of the parallel setup
        // worker.
        event.enqueueWork(() -> {
            GameMode.loadCustomModes(HardcoreArchitectConfig.CUSTOM_MODES.get());
            LOGGER.info("[Hardcore Architect] Loaded {} custom modes.", GameMode.getAllModes().size() - 4);
        });
    }

    private void setupClient(final FMLClientSetupEvent event) {
        LOGGER.info("[Hardcore Architect] Client setup complete.");
    }

    private void onWorldLoad(LevelEvent.Load event) {
        // LevelEvent.Load fires for every level, including client ones, so only ServerLevel
        // instances go on.
        if (!(event.getLevel() instanceof ServerLevel world)) return;

        if (!WorldCreationSettings.isModEnabled) {
            return;
        }

        // The settings are written into the HardcoreWorldData of whichever server level is
        // loading.
        HardcoreWorldData data = HardcoreWorldData.getInstance(world);
        data.setEnabled(true);
        data.setSelectedMode(WorldCreationSettings.selectedMode);
        data.m_77762_();

        LOGGER.info("[Hardcore Architect] Applied settings to new world: Enabled={}, Mode={}",
                true, WorldCreationSettings.selectedMode.getName());

        // Game rule f_46139_ is set to false only when the selected mode's data reports
        // isRegenDisabled.
        if (data.isRegenDisabled()) {
            world.m_46469_()
                    .m_46170_(GameRules.f_46139_)
                    .m_46246_(false, world.m_7654_());
            LOGGER.info("[Hardcore Architect] Natural regeneration disabled via gamerule.");
        }

        // Runs only after the settings have been applied, so the values chosen at creation are
        // used once and then reset.
        WorldCreationSettings.reset();
    }
}
