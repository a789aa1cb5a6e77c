// Stand-in for the host (Minecraft's entity attributes): an attribute and its default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    final double defaultValue;

    Attribute(double defaultValue) {
        this.defaultValue = defaultValue;
    }
}
