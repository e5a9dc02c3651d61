/*
 * Carries a client request to raise several attributes at once and applies it on the server. The
 * map of attribute to requested amount is written as a count followed by enum and int pairs, then
 * rebuilt into a HashMap on decode. The server handler sums the positive amounts, spends that many
 * available points and adds each positive amount to its attribute. It then syncs the new state
 * back to the client and shows a status message. Zero and negative entries are ignored both in the
 * cost and in the changes.
 */
package ru.rallania.core.system.rpg.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ru.rallania.core.system.rpg.common.AttributeType;
import ru.rallania.core.system.rpg.common.PlayerAttributes;
import ru.rallania.core.system.rpg.common.PlayerAttributesAttachment;
import ru.rallania.core.system.rpg.common.PlayerAttributesHandler;

/**
 * Пакет для пакетного улучшения нескольких характеристик
 */
public record AttributeBatchUpgradePacket(Map<AttributeType, Integer> attributeChanges) implements CustomPacketPayload {
    
    /**
     * Identifier that RPGNetworkHandler uses to bind this payload to its codec and handler.
     */
    public static final Type<AttributeBatchUpgradePacket> TYPE = 
        new Type<>(ResourceLocation.fromNamespaceAndPath("core", "attribute_batch_upgrade"));
    
    /**
     * Delegates to encode and decode, which must read the fields in exactly the order they are
     * written.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AttributeBatchUpgradePacket> STREAM_CODEC = 
        StreamCodec.of(
            (buf, packet) -> encode(buf, packet),
            buf -> decode(buf)
        );
    
    private static void encode(RegistryFriendlyByteBuf buf, AttributeBatchUpgradePacket packet) {
        // The size goes first so decode knows how many pairs follow; an empty map sends only a
        // zero.
        buf.writeInt(packet.attributeChanges.size());
        for (Map.Entry<AttributeType, Integer> entry : packet.attributeChanges.entrySet()) {
            buf.writeEnum(entry.getKey());
            buf.writeInt(entry.getValue());
        }
    }
    
    private static AttributeBatchUpgradePacket decode(RegistryFriendlyByteBuf buf) {
        int size = buf.readInt();
        Map<AttributeType, Integer> changes = new HashMap<>();
        
        // A negative size reads no pairs, and a repeated attribute keeps the last value read
        // because put overwrites it.
        for (int i = 0; i < size; i++) {
            AttributeType type = buf.readEnum(AttributeType.class);
            int value = buf.readInt();
            changes.put(type, value);
        }
        
        return new AttributeBatchUpgradePacket(changes);
    }
    
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    public static void handle(AttributeBatchUpgradePacket packet, IPayloadContext context) {
        // Runs the work on the main game thread rather than the network thread that received the
        // packet.
        context.enqueueWork(() -> {
            Player player = context.player();
            // Only server players are handled; for any other player type the request is dropped
            // silently.
            if (player instanceof ServerPlayer serverPlayer) {
                // The total counts only positive amounts and is summed as long so large requests
                // cannot wrap. Because the check requires the total to be no more than the int
                // available points, the later cast to int cannot overflow. A request with no
                // positive amounts gives a total of 0, which falls into the insufficient-points
                // message. If spendPoints returns false, nothing changes and no message is sent.
                PlayerAttributes attributes = serverPlayer.getData(PlayerAttributesAttachment.PLAYER_ATTRIBUTES);
                
                // Рассчитываем общее количество очков, которое нужно потратить
                long totalPointsNeeded = packet.attributeChanges.values().stream()
                    .mapToLong(Integer::longValue)
                    .filter(value -> value > 0)
                    .sum();
                
                // Проверяем, достаточно ли очков
                if (attributes.getAvailablePoints() >= totalPointsNeeded && totalPointsNeeded > 0) {
                    // Тратим очки
                    if (attributes.spendPoints((int) totalPointsNeeded)) {
                        // Применяем все изменения характеристик
                        for (Map.Entry<AttributeType, Integer> entry : packet.attributeChanges.entrySet()) {
                            // Uses the same positive filter as the total, so the points spent
                            // equal the amounts added. For example, {A:3, B:-2, C:0} costs 3
                            // points and only raises A by 3.
                            if (entry.getValue() > 0) {
                                attributes.addAttribute(entry.getKey(), entry.getValue());
                            }
                        }
                        
                        // Синхронизируем данные с клиентом
                        PlayerAttributesHandler.syncPlayerAttributes(serverPlayer);
                        
                        // Отправляем сообщение игроку
                        serverPlayer.displayClientMessage(
                            Component.literal("§aХарактеристики обновлены! Потрачено очков: " + totalPointsNeeded),
                            true
                        );
                    }
                } else {
                    // Недостаточно очков
                    serverPlayer.displayClientMessage(
                        Component.literal("§cНедостаточно очков характеристик! Нужно: " + totalPointsNeeded + 
                                        ", доступно: " + attributes.getAvailablePoints()),
                        true
                    );
                }
            }
        });
    }
}
