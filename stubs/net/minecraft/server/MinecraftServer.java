// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package net.minecraft.server;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/** One world, its players and its ticks; the host calls join, leave, respawn and tickServer. */
public class MinecraftServer {
    private static final int TICK_WINDOW = 20;
    private final ServerLevel overworld = new ServerLevel();
    private final PlayerList playerList = new PlayerList();
    private final int maxPlayers;
    private final Map<UUID, CompoundTag> savedPlayers = new HashMap<>();
    private final long[] tickTimesNanos = new long[TICK_WINDOW];
    private int tickCount;

    public MinecraftServer(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public int getPlayerCount() {
        return playerList.getPlayers().size();
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    /** The mean time of the last ticks that ran (up to 20). */
    public long getAverageTickTimeNanos() {
        int counted = Math.min(tickCount, TICK_WINDOW);
        long sum = 0;
        for (int i = 0; i < counted; i++) {
            sum += tickTimesNanos[i];
        }
        return counted == 0 ? 0 : sum / counted;
    }

    public void tickServer() {
        long start = System.nanoTime();
        overworld.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
        tickTimesNanos[tickCount++ % TICK_WINDOW] = System.nanoTime() - start;
    }

    /** An offline-mode login: the player's uuid comes from the name, and saved data is read back. */
    public ServerPlayer join(String name, int latencyMillis) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(this, name, uuid);
        if (savedPlayers.containsKey(uuid)) {
            player.loadAttachments(savedPlayers.get(uuid));
        }
        player.connection = new ServerGamePacketListenerImpl(latencyMillis);
        add(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void leave(ServerPlayer player) {
        savedPlayers.put(player.getUUID(), player.saveAttachments(false));
        playerList.getPlayers().remove(player);
        overworld.removeEntity(player);
    }

    /** The dead player comes back as a new ServerPlayer holding the attachments kept through death. */
    public ServerPlayer respawn(ServerPlayer dead) {
        ServerPlayer player = new ServerPlayer(this, dead.getName().getString(), dead.getUUID());
        player.loadAttachments(dead.saveAttachments(true));
        player.connection = dead.connection;
        playerList.getPlayers().remove(dead);
        overworld.removeEntity(dead);
        add(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    private void add(ServerPlayer player) {
        playerList.getPlayers().add(player);
        overworld.addFreshEntity(player);
    }
}
