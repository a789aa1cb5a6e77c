// Stand-in for the host (Minecraft's players): a living entity in a game mode.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public GameType gameMode = GameType.SURVIVAL;

    public Player(Level level, String name, UUID uuid) {
        super(level, name, uuid);
    }

    public boolean m_7500_() {
        return gameMode == GameType.CREATIVE;
    }

    public boolean m_5833_() {
        return gameMode == GameType.SPECTATOR;
    }
}
