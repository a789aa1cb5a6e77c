// Stand-in for the host (Minecraft's command source): a player, or the console (no entity).
package net.minecraft.commands;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final Entity entity;
    private final Consumer<Component> output;

    public CommandSourceStack(Entity entity, Consumer<Component> output) {
        this.entity = entity;
        this.output = output;
    }

    public Entity m_81373_() {
        return entity;
    }

    public void m_81352_(Component message) {
        // Red replaces the message's own style here, while the game keeps that style inside a red
        // wrapper.
        output.accept(message.m_6881_().m_130948_(Style.f_131099_.m_131140_(ChatFormatting.RED)));
    }
}
