// Stand-in for the host (Minecraft's server-side player): receives messages, earns advancements, can be disconnected.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerGamePacketListenerImpl f_8906_;
    public final List<Component> messages = new ArrayList<>();
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayer(MinecraftServer server, String name, UUID uuid) {
        super(server.m_129783_(), name, uuid);
        this.f_8924_ = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_20193_();
    }

    /**
     * Messages are only kept in this list; Minecraft sends them to the player's client.
     */
    public void m_213846_(Component message) {
        messages.add(message);
    }

    public PlayerAdvancements m_8960_() {
        return advancements;
    }
}
