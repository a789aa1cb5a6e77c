// Stand-in for the host (Minecraft's advancements): one player's granted criteria of an advancement.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final List<String> criteria;
    private final Set<String> granted = new HashSet<>();

    public AdvancementProgress(Advancement advancement) {
        this.criteria = advancement.criteria;
    }

    /**
     * Every criterion must be granted here, while the game's requirements can let one criterion of
     * a group suffice.
     */
    public boolean m_8193_() {
        return granted.containsAll(criteria);
    }

    public List<String> m_8219_() {
        return criteria.stream().filter(criterion -> !granted.contains(criterion)).toList();
    }

    public boolean grantProgress(String criterion) {
        return criteria.contains(criterion) && granted.add(criterion);
    }
}
