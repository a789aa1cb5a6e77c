/*
 * Per-world saved statistics for each player: total ticks survived, death count, lowest lives
 * recorded before a death, ticks since the last death, and a one-life flag. Five UUID-keyed maps
 * are each written by m_7176_ as a nested tag and read back by load under the same names. Tick
 * counters are stored as longs. Missing players read as 0, false or Integer.MAX_VALUE, and every
 * change except a non-lowering recordMinLivesBeforeDeath calls m_77762_.
 */
package com.talnodor.hardcore_architect.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class PlayerStatsData extends SavedData {

    /**
     * Held as long; an int counting 20 ticks per second would wrap after about 1242 days.
     */
    private final Map<UUID, Long> ticksSurvived = new HashMap<>();
    private final Map<UUID, Integer> deathCount = new HashMap<>();
    /**
     * An absent entry means no minimum has been recorded; the getter and the recorder both treat
     * it as Integer.MAX_VALUE.
     */
    private final Map<UUID, Integer> minLivesBeforeDeath = new HashMap<>();
    private final Map<UUID, Long> timeSinceLastDeath = new HashMap<>();
    private final Map<UUID, Boolean> hadOneLifeFlag = new HashMap<>();

    public static PlayerStatsData getInstance(ServerLevel world) {
        return world.m_8895_().m_164861_(
            PlayerStatsData::load,
            PlayerStatsData::new,
            "hardcore_architect_player_stats"
        );
    }

    public static PlayerStatsData load(CompoundTag tag) {
        PlayerStatsData data = new PlayerStatsData();

        // Each section is read under the same key m_7176_ writes, so renaming only one side loses
        // that map on the next load.
        CompoundTag ticksTag = tag.m_128469_("ticksSurvived");
        for (String key : ticksTag.m_128431_()) {
            data.ticksSurvived.put(UUID.fromString(key), ticksTag.m_128454_(key));
        }

        CompoundTag deathsTag = tag.m_128469_("deathCount");
        for (String key : deathsTag.m_128431_()) {
            data.deathCount.put(UUID.fromString(key), deathsTag.m_128451_(key));
        }

        CompoundTag minLivesTag = tag.m_128469_("minLivesBeforeDeath");
        for (String key : minLivesTag.m_128431_()) {
            data.minLivesBeforeDeath.put(UUID.fromString(key), minLivesTag.m_128451_(key));
        }

        CompoundTag lastDeathTag = tag.m_128469_("timeSinceLastDeath");
        for (String key : lastDeathTag.m_128431_()) {
            data.timeSinceLastDeath.put(UUID.fromString(key), lastDeathTag.m_128454_(key));
        }

        CompoundTag oneLifeTag = tag.m_128469_("hadOneLifeFlag");
        for (String key : oneLifeTag.m_128431_()) {
            data.hadOneLifeFlag.put(UUID.fromString(key), oneLifeTag.m_128471_(key));
        }

        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        CompoundTag ticksTag = new CompoundTag();
        for (UUID uuid : ticksSurvived.keySet()) {
            // The two long maps use m_128356_ here and m_128454_ in load, unlike the int maps, and
            // each pair must stay matched.
            ticksTag.m_128356_(uuid.toString(), ticksSurvived.get(uuid));
        }
        tag.m_128365_("ticksSurvived", ticksTag);

        CompoundTag deathsTag = new CompoundTag();
        for (UUID uuid : deathCount.keySet()) {
            deathsTag.m_128405_(uuid.toString(), deathCount.get(uuid));
        }
        tag.m_128365_("deathCount", deathsTag);

        CompoundTag minLivesTag = new CompoundTag();
        for (UUID uuid : minLivesBeforeDeath.keySet()) {
            minLivesTag.m_128405_(uuid.toString(), minLivesBeforeDeath.get(uuid));
        }
        tag.m_128365_("minLivesBeforeDeath", minLivesTag);

        CompoundTag lastDeathTag = new CompoundTag();
        for (UUID uuid : timeSinceLastDeath.keySet()) {
            lastDeathTag.m_128356_(uuid.toString(), timeSinceLastDeath.get(uuid));
        }
        tag.m_128365_("timeSinceLastDeath", lastDeathTag);

        CompoundTag oneLifeTag = new CompoundTag();
        for (UUID uuid : hadOneLifeFlag.keySet()) {
            oneLifeTag.m_128379_(uuid.toString(), hadOneLifeFlag.get(uuid));
        }
        tag.m_128365_("hadOneLifeFlag", oneLifeTag);

        return tag;
    }

    // === API ===

    public void incrementSurvivalTime(UUID uuid) {
        // getTicksSurvived supplies 0 for a new player, so the first call stores 1.
        ticksSurvived.put(uuid, getTicksSurvived(uuid) + 1);
        this.m_77762_();
    }

    public void incrementTimeSinceLastDeath(UUID uuid) {
        timeSinceLastDeath.put(uuid, getTimeSinceLastDeath(uuid) + 1);
        this.m_77762_();
    }

    public void incrementDeaths(UUID uuid) {
        deathCount.put(uuid, getDeathCount(uuid) + 1);
        this.m_77762_();
    }

    public void recordMinLivesBeforeDeath(UUID uuid, int livesBeforeDeath) {
        // Negative values are ignored, and the stored value only ever moves down. With 3 stored,
        // recording 1 stores 1, and a later 2 leaves it at 1. m_77762_ runs only when the value
        // changes.
        if (livesBeforeDeath < 0) return;
        int current = minLivesBeforeDeath.getOrDefault(uuid, Integer.MAX_VALUE);
        if (livesBeforeDeath < current) {
            minLivesBeforeDeath.put(uuid, livesBeforeDeath);
            this.m_77762_();
        }
    }

    public void resetTimeSinceLastDeath(UUID uuid) {
        // Stores 0 rather than removing the entry, so the player keeps a key in the saved tag.
        timeSinceLastDeath.put(uuid, 0L);
        this.m_77762_();
    }

    public long getTicksSurvived(UUID uuid) {
        return ticksSurvived.getOrDefault(uuid, 0L);
    }

    public int getDeathCount(UUID uuid) {
        return deathCount.getOrDefault(uuid, 0);
    }

    public int getMinLivesBeforeDeath(UUID uuid) {
        return minLivesBeforeDeath.getOrDefault(uuid, Integer.MAX_VALUE);
    }

    public long getTimeSinceLastDeath(UUID uuid) {
        return timeSinceLastDeath.getOrDefault(uuid, 0L);
    }

    /**
     * Does the work of incrementSurvivalTime and incrementTimeSinceLastDeath with one m_77762_
     * call, so calling it alongside either of them counts a tick twice.
     */
    public void incrementSurvivalStats(UUID uuid) {
        // Increment total survived time
        ticksSurvived.put(uuid, getTicksSurvived(uuid) + 1);
        // Increment time since last death
        timeSinceLastDeath.put(uuid, getTimeSinceLastDeath(uuid) + 1);
        this.m_77762_();
    }

    public boolean hasHadOneLife(UUID uuid) {
        return hadOneLifeFlag.getOrDefault(uuid, false);
    }

    public void markHadOneLife(UUID uuid) {
        hadOneLifeFlag.put(uuid, true);
        this.m_77762_();
    }

    public void clearHadOneLife(UUID uuid) {
        // Stores false instead of removing, so hasHadOneLife answers the same as for a player
        // never marked.
        hadOneLifeFlag.put(uuid, false);
        this.m_77762_();
    }

}
