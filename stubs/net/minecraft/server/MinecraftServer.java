// Stand-in for the host (Minecraft's server): an overworld over a world's saved tags, players, commands, ticks.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    public final List<Component> consoleMessages = new ArrayList<>();

    /** The world's saved tags are kept in the given map, which outlives the server. */
    public MinecraftServer(Map<String, CompoundTag> savedTags) {
        this.overworld = new ServerLevel(this, savedTags);
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    public void start() {
        ServerLifecycleHooks.handleServerAboutToStart(this);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(overworld));
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        // Nothing runs between the two phases here; the game ticks its levels and players there.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /** A player with an offline-mode UUID, so the same name rejoins as the same player. */
    public ServerPlayer join(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(this, name, uuid);
        playerList.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** Runs a command for a player, or for the console when player is null. */
    public int runCommand(ServerPlayer player, String command) throws CommandSyntaxException {
        CommandSourceStack source = player != null
                ? new CommandSourceStack(player, player::m_213846_)
                : new CommandSourceStack(null, consoleMessages::add);
        return commands.execute(command, source);
    }

    public void stop() {
        // Only the overworld's saved data is written, and no stopping event comes before the
        // stopped one, unlike the game.
        overworld.m_8895_().save();
        ServerLifecycleHooks.handleServerStopped(this);
    }
}
