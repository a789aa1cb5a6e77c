// Stand-in for the host (Minecraft's living entities): an entity with max health and armor attributes.
package net.minecraft.world.entity;

import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    /**
     * Only these two attributes exist; Minecraft's living entities also have more, like movement
     * speed.
     */
    private final Map<Attribute, AttributeInstance> attributes = Map.of(
            Attributes.f_22276_, new AttributeInstance(Attributes.f_22276_),
            Attributes.f_22284_, new AttributeInstance(Attributes.f_22284_));

    public LivingEntity(Level level, String name, UUID uuid) {
        super(level, name, uuid);
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).m_22135_();
    }
}
