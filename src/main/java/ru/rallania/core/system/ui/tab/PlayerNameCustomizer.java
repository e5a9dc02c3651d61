/*
 * On each player login, gives server-side players a visible custom name made of a colored role tag
 * followed by their own name. The role comes from RoleManager, is lowercased, and is mapped to a
 * prefix string.
 */
package ru.rallania.core.system.ui.tab;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import ru.rallania.core.system.role.RoleManager;

@EventBusSubscriber(modid = "core")
public class PlayerNameCustomizer {

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // The login event exposes a generic Player, so only server-side players are renamed.
        if (event.getEntity() instanceof ServerPlayer player) {
            customizePlayerName(player);
        }
    }

    private static void customizePlayerName(ServerPlayer player) {
        String role = getPlayerRole(player);
        String prefix = getRolePrefix(role);
        
        Component customName = Component.literal(prefix)
            .append(Component.literal(player.getName().getString()));
        
        player.setCustomName(customName);
        player.setCustomNameVisible(true);
    }

    private static String getPlayerRole(ServerPlayer player) {
        // Locale.ROOT keeps the lowercasing independent of the server's default locale, so "ADMIN"
        // always matches the "admin" case.
        return RoleManager.getRoleForPlayer(player).name().toLowerCase(Locale.ROOT);
    }

    private static String getRolePrefix(String role) {
        return switch (role) {
            case "admin" -> "§c[ADMIN] §f";
            case "moderator" -> "§6[MOD] §f";
            case "vip" -> "§a[VIP] §f";
            // Any role not listed here, including unrecognized ones, gets only the gray color code
            // and no bracketed tag.
            default -> "§7";
        };
    }
}
