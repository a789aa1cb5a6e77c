/*
 * Per-world saved map of each player's remaining lives and recovery timer, keyed by UUID. load and
 * m_7176_ mirror each other, storing both maps as nested tags whose keys are UUID strings. Every
 * write calls m_77762_.
 */
package com.talnodor.hardcore_architect.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class PlayerLivesData extends SavedData {

    /**
     * A player has no entry until their lives are first read or set.
     */
    private final Map<UUID, Integer> playerLives = new HashMap<>();
    private final Map<UUID, Integer> recoveryTimers = new HashMap<>();

    public static PlayerLivesData getInstance(ServerLevel world) {
        return world.m_8895_().m_164861_(
            PlayerLivesData::load,
            PlayerLivesData::new,
            "hardcore_architect_player_lives"
        );
    }

    public static PlayerLivesData load(CompoundTag tag) {
        PlayerLivesData data = new PlayerLivesData();

        // Load lives
        CompoundTag livesTag = tag.m_128469_("playerLives");
        for (String key : livesTag.m_128431_()) {
            // A key that is not a valid UUID string makes UUID.fromString throw, which aborts the
            // whole load.
            UUID uuid = UUID.fromString(key);
            data.playerLives.put(uuid, livesTag.m_128451_(key));
        }

        // Load recovery timers
        CompoundTag timersTag = tag.m_128469_("recoveryTimers");
        for (String key : timersTag.m_128431_()) {
            UUID uuid = UUID.fromString(key);
            data.recoveryTimers.put(uuid, timersTag.m_128451_(key));
        }

        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // Save lives
        CompoundTag livesTag = new CompoundTag();
        for (Map.Entry<UUID, Integer> entry : playerLives.entrySet()) {
            livesTag.m_128405_(entry.getKey().toString(), entry.getValue());
        }
        tag.m_128365_("playerLives", livesTag);

        // Save recovery timers
        CompoundTag timersTag = new CompoundTag();
        for (Map.Entry<UUID, Integer> entry : recoveryTimers.entrySet()) {
            timersTag.m_128405_(entry.getKey().toString(), entry.getValue());
        }
        tag.m_128365_("recoveryTimers", timersTag);

        return tag;
    }

    // === Lives API ===

    public int getLives(UUID playerUUID, int defaultLives) {
        // A read for a missing player stores defaultLives and calls m_77762_, so the first lookup
        // changes saved state. Later calls return the stored value and ignore the argument: a
        // first call with 3 stores 3, and a later call with 5 still returns 3.
        return playerLives.computeIfAbsent(playerUUID, id -> {
            this.m_77762_();
            return defaultLives;
        });
    }

    public void setLives(UUID playerUUID, int lives) {
        playerLives.put(playerUUID, lives);
        this.m_77762_();
    }

    // === Recovery Timer API ===

    public int getRecoveryTimer(UUID playerUUID) {
        // Unlike getLives, a missing player gets 0 and no entry is created;
        // HardcoreArchitectCommand treats this value as ticks.
        return recoveryTimers.getOrDefault(playerUUID, 0);
    }

    public void setRecoveryTimer(UUID playerUUID, int time) {
        recoveryTimers.put(playerUUID, time);
        this.m_77762_();
    }
}
