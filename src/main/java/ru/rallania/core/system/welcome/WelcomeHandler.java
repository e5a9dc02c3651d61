package ru.rallania.core.system.welcome;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Обработчик событий для приветствия игроков
 */
public class WelcomeHandler {

    /**
     * Инициализация обработчика событий
     */
    public static void init() {
        // Registers the class itself, so only static @SubscribeEvent methods are bound. The
        // greeting goes to chat, not the action bar, because the false flag is passed.
        NeoForge.EVENT_BUS.register(WelcomeHandler.class);
    }

    /**
     * Обработчик события входа игрока в игру
     */
    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Получаем игрока, который вошёл в игру
        Player player = event.getEntity();
        
        // Получаем имя игрока
        String playerName = player.getName().getString();
        
        // Создаём сообщение приветствия
        String message = "Привет, " + playerName + "!";
        
        // Отправляем сообщение игроку
        player.displayClientMessage(Component.literal(message), false);
    }
}
