/*
 * Keeps each player's role in an in-memory map backed by DatabaseManager and shows it as a prefix
 * on the player's name. Reads go to the map first, and writes update the map and then the
 * database. On login, RoleEvents sets the player's custom name from the role prefix and plain
 * name.
 */
package ru.rallania.core.system.role;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import ru.rallania.core.system.database.DatabaseManager;

public class RoleManager {
    /**
     * Held in memory for the running process. A player's first read fills the entry from the
     * database, which answers DEFAULT when it has no role or is not in use.
     */
    private static final Map<UUID, PlayerRole> playerRoles = new HashMap<>();

    public static PlayerRole getRoleForPlayer(Player player) {
        // A DEFAULT answer is cached too, and only setRoleForPlayer replaces entries, so rows
        // changed in the database by other means are not seen here.
        return playerRoles.computeIfAbsent(player.getUUID(), DatabaseManager::getPlayerRole);
    }

    public static void setRoleForPlayer(Player player, PlayerRole role) {
        playerRoles.put(player.getUUID(), role);
        // The boolean result is dropped; the map keeps the new role even when the write fails or
        // the database is not in use.
        DatabaseManager.setPlayerRole(player.getUUID(), role);
    }

    public static void init(IEventBus bus) {
        // The handlers go on the game event bus, not the mod bus passed in.
        NeoForge.EVENT_BUS.register(RoleEvents.class);
    }

    public static void updatePlayerDisplayName(Player player) {
        PlayerRole role = getRoleForPlayer(player);
        // The prefix is joined directly to the name, so a prefix "[A] " with name "Steve" shows
        // "[A] Steve".
        player.setCustomName(Component.literal(role.getPrefix() + player.getName().getString()));
    }
    
    public static class RoleEvents {
        @SubscribeEvent
        public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
            Player player = event.getEntity();
            updatePlayerDisplayName(player);
        }
    }
}
