/*
 * Registers the three attribute payloads during RegisterPayloadHandlersEvent, binding each type to
 * its codec, its direction and its static handler. It also offers two thin wrappers over
 * PacketDistributor for sending. The sync packet goes from server to client, and both upgrade
 * packets go from client to server.
 */
package ru.rallania.core.system.rpg.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Обработчик сетевых пакетов для RPG системы
 */
public class RPGNetworkHandler {
    
    /**
     * Регистрация пакетов
     */
    public static void registerPackets(RegisterPayloadHandlersEvent event) {
        // Payloads registered through this registrar belong to the "core" namespace, matching the
        // identifiers in their TYPE fields.
        final PayloadRegistrar registrar = event.registrar("core");
        
        // Пакет синхронизации характеристик (сервер -> клиент)
        registrar.playToClient(
            AttributesSyncPacket.TYPE,
            AttributesSyncPacket.STREAM_CODEC,
            (packet, context) -> AttributesSyncPacket.handle(packet, context)
        );
        
        // Пакет улучшения характеристики (клиент -> сервер)
        registrar.playToServer(
            AttributeUpgradePacket.TYPE,
            AttributeUpgradePacket.STREAM_CODEC,
            (packet, context) -> AttributeUpgradePacket.handle(packet, context)
        );
        
        // Пакет пакетного улучшения характеристик (клиент -> сервер)
        registrar.playToServer(
            AttributeBatchUpgradePacket.TYPE,
            AttributeBatchUpgradePacket.STREAM_CODEC,
            (packet, context) -> AttributeBatchUpgradePacket.handle(packet, context)
        );
    }
    
    /**
     * Отправляет пакет игроку
     */
    public static void sendToPlayer(CustomPacketPayload packet, ServerPlayer player) {
        // Sends to one player's connection; the payload must be registered as playToClient, as the
        // sync packet is.
        PacketDistributor.sendToPlayer(player, packet);
    }
    
    /**
     * Отправляет пакет серверу
     */
    public static void sendToServer(CustomPacketPayload packet) {
        // Sends from the client to the server; meant for the two upgrade packets registered as
        // playToServer.
        PacketDistributor.sendToServer(packet);
    }
}
