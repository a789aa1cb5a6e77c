// Stand-in for the host (Minecraft's hostile mobs).
package net.minecraft.world.entity.monster;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Monster extends LivingEntity {
    public Monster(Level level, String name) {
        super(level, name, UUID.randomUUID());
    }
}
