// Stand-in for the host (Minecraft's NBT): any tag that a compound or list can hold.
package net.minecraft.nbt;

public interface Tag {
}
