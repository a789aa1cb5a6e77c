// Stand-in for the host (Forge's event bus): listeners of a higher priority run first.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
