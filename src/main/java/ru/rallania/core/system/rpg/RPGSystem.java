/*
 * Wires the RPG module into the mod event bus: it registers the attachment type register, then
 * adds listeners for common setup and for payload handler registration, which hands packet
 * registration to RPGNetworkHandler.
 */
package ru.rallania.core.system.rpg;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import ru.rallania.core.system.rpg.common.PlayerAttributesAttachment;
import ru.rallania.core.system.rpg.network.RPGNetworkHandler;

public class RPGSystem {
    /**
     * Must receive the mod bus before registration events fire, or the attachment types and packet
     * handlers never get registered.
     */
    public static void init(IEventBus modBus) {
        // Регистрация attachment types
        PlayerAttributesAttachment.ATTACHMENT_TYPES.register(modBus);

        // Регистрация событий
        modBus.addListener(RPGSystem::onCommonSetup);
        modBus.addListener(RPGSystem::onRegisterPayloadHandlers);
    }

    private static void onCommonSetup(FMLCommonSetupEvent event) {
    }

    @SubscribeEvent
    private static void onRegisterPayloadHandlers(RegisterPayloadHandlersEvent event) {
        RPGNetworkHandler.registerPackets(event);
    }
}
