// Stand-in for the host (Minecraft's player list): the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    /**
     * Ignores overlay, which Minecraft passes on to each player.
     */
    public void m_240416_(Component message, boolean overlay) {
        for (ServerPlayer player : players) {
            player.m_213846_(message);
        }
    }

    public void add(ServerPlayer player) {
        players.add(player);
    }

    public void remove(ServerPlayer player) {
        players.remove(player);
    }
}
