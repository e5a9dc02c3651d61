/*
 * Every 20 server ticks, sends each connected player a tab-list header and footer. The header is
 * fixed text, and the footer is built per player from TPS, online count and that player's ping.
 * The shared static counter drives the schedule, and updatePlayerTabList can also be called
 * directly for one player.
 */
package ru.rallania.core.system.ui.tab;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundTabListPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "core")
public class TabList {

    /**
     * Counts server ticks since the last reset and is shared across all updates.
     */
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        tickCounter++;
        
        if (tickCounter % 20 == 0) {
            updateAllPlayersTabList(event.getServer());
            
            // The reset sits inside the modulo branch, and it still fires because 72000 is a
            // multiple of 20. Wrapping there keeps the counter small without shifting the 20-tick
            // rhythm.
            if (tickCounter >= 72000) {
                tickCounter = 0;
            }
        }
    }

    private static void updateAllPlayersTabList(MinecraftServer server) {
        if (server == null) {
            return;
        }
        
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        for (ServerPlayer player : players) {
            // Players without a live connection are skipped, because the packet is sent through
            // that connection.
            if (player != null && player.connection != null) {
                updatePlayerTabList(player, server);
            }
        }
    }

    public static void updatePlayerTabList(ServerPlayer player, MinecraftServer server) {
        if (player == null || player.connection == null || server == null) {
            return;
        }

        Component header = createHeader(server);
        Component footer = createFooter(server, player);

        player.connection.send(new ClientboundTabListPacket(header, footer));
    }

    private static Component createHeader(MinecraftServer server) {
        return Component.literal("§6§l╭─────────────────╮")
            .append(Component.literal("\n§6§l│   §fBoar's Server   §6§l│"))
            .append(Component.literal("\n§6§l╰─────────────────╯"))
            .append(Component.literal("\n§7Версия: §fAlpha 0.0.1"));
    }

    private static Component createFooter(MinecraftServer server, ServerPlayer player) {
        int onlinePlayers = server.getPlayerCount();
        int maxPlayers = server.getMaxPlayers();
        
        // Converts nanoseconds to milliseconds. Clamping to at least 50 ms caps TPS at 20: an
        // average of 40 ms gives 1000/50 = 20.0, while 80 ms gives 12.5.
        double averageTickTime = server.getAverageTickTimeNanos() / 1_000_000.0;
        double tps = 1000.0 / Math.max(averageTickTime, 50.0);
        // TPS above 18 is green, above 15 is yellow, and anything else is red, so 16.0 shows
        // yellow.
        String tpsColor = tps > 18 ? "§a" : (tps > 15 ? "§e" : "§c");

        return Component.literal("\n§7TPS: " + tpsColor + String.format("%.1f", tps))
            .append(Component.literal("\n§7Онлайн: §f" + onlinePlayers + "§7/§f" + maxPlayers))
            .append(Component.literal("\n§7Ping: §f" + player.connection.latency() + "ms"));
    }
}
