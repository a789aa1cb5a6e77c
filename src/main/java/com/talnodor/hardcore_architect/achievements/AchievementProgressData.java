/*
 * Saved record of which achievement ids each player has completed, kept under the name
 * hardcore_architect_achievements. getInstance either loads the record with load or creates an
 * empty one. m_7176_ fills the given tag with a "players" compound that maps each UUID string to a
 * list of id strings, and load reads back that same shape. markCompleted calls m_77762_ after each
 * change, and isCompleted is the read side that AchievementManager uses.
 */
package com.talnodor.hardcore_architect.achievements;

import com.talnodor.hardcore_architect.HardcoreArchitect;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class AchievementProgressData extends SavedData {

    private static final String NAME = HardcoreArchitect.MOD_ID + "_achievements";

    /**
     * A player with no entry has completed nothing; sets are created on the first completion.
     */
    private final Map<UUID, Set<String>> completed = new HashMap<>();

    public static AchievementProgressData getInstance(ServerLevel world) {
        return world.m_8895_().m_164861_(
                AchievementProgressData::load,
                AchievementProgressData::new,
                NAME
        );
    }

    public AchievementProgressData() {}

    public static AchievementProgressData load(CompoundTag tag) {
        AchievementProgressData data = new AchievementProgressData();
        CompoundTag sub = tag.m_128469_("players");

        for (String key : sub.m_128431_()) {
            // A key that is not a valid UUID makes UUID.fromString throw, and that one entry is
            // skipped while the rest still load.
            try {
                UUID uuid = UUID.fromString(key);
                // 8 is the NBT string tag type
                ListTag list = sub.m_128437_(key, 8);
                Set<String> set = new HashSet<>();
                for (int i = 0; i < list.size(); i++) {
                    set.add(list.m_128778_(i));
                }
                data.completed.put(uuid, set);
            } catch (IllegalArgumentException ignored) {}
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        CompoundTag sub = new CompoundTag();
        for (Map.Entry<UUID, Set<String>> e : completed.entrySet()) {
            String key = e.getKey().toString();
            ListTag list = new ListTag();
            // HashSet iteration order is not fixed, so the list order can differ between saves;
            // load collects the ids into a set, so the order does not matter.
            for (String id : e.getValue()) {
                list.add(StringTag.m_129297_(id));
            }
            sub.m_128365_(key, list);
        }
        tag.m_128365_("players", sub);
        return tag;
    }

    public boolean isCompleted(UUID uuid, String achievementId) {
        // An unknown player falls back to an empty set, so the answer is false.
        return completed.getOrDefault(uuid, Collections.emptySet()).contains(achievementId);
    }

    public void markCompleted(UUID uuid, String achievementId) {
        // Adding an id that is already present leaves the set unchanged, but m_77762_ is still
        // called.
        completed.computeIfAbsent(uuid, k -> new HashSet<>()).add(achievementId);
        m_77762_();
    }
}
