/*
 * Carries a client request to raise one attribute by a single point and applies it on the server.
 * The codec wraps an enum codec around the record's only component. The handler checks for
 * available points, spends one, adds one to the chosen attribute, syncs the result to the client
 * and reports the new value.
 */
package ru.rallania.core.system.rpg.network;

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
 * Пакет для улучшения характеристик игрока
 */
public record AttributeUpgradePacket(AttributeType attributeType) implements CustomPacketPayload {
    
    /**
     * Identifier that RPGNetworkHandler uses to register this payload as client-to-server.
     */
    public static final Type<AttributeUpgradePacket> TYPE = 
        new Type<>(ResourceLocation.fromNamespaceAndPath("core", "attribute_upgrade"));
    
    /**
     * writeEnum sends the constant's ordinal, so client and server need the same AttributeType
     * constants in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AttributeUpgradePacket> STREAM_CODEC = 
        StreamCodec.composite(
            StreamCodec.of(
                (buf, attributeType) -> buf.writeEnum(attributeType),
                buf -> buf.readEnum(AttributeType.class)
            ), AttributeUpgradePacket::attributeType,
            AttributeUpgradePacket::new
        );
    
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    public static void handle(AttributeUpgradePacket packet, IPayloadContext context) {
        // Runs on the main game thread, where the player's attachment data is read and changed.
        context.enqueueWork(() -> {
            Player player = context.player();
            if (player instanceof ServerPlayer serverPlayer) {
                // The attachment holds the points and attribute values that are checked and
                // changed below.
                PlayerAttributes attributes = serverPlayer.getData(PlayerAttributesAttachment.PLAYER_ATTRIBUTES);
                
                // Проверяем, есть ли очки для улучшения
                if (attributes.getAvailablePoints() > 0) {
                    // Тратим очко и улучшаем характеристику
                    if (attributes.spendPoints(1)) {
                        // Runs only after spendPoints succeeded. The message below reads the value
                        // after the addition, so an attribute going from 4 to 5 is reported as 5.
                        attributes.addAttribute(packet.attributeType(), 1);
                        
                        // Синхронизируем данные с клиентом
                        PlayerAttributesHandler.syncPlayerAttributes(serverPlayer);
                        
                        // Отправляем сообщение игроку
                        serverPlayer.displayClientMessage(
                            Component.literal("§a" + packet.attributeType().getDisplayName() + 
                                           " увеличена до " + attributes.getAttribute(packet.attributeType())),
                            true
                        );
                    }
                } else {
                    // Sent when the player has zero or fewer points; a failed spendPoints in the
                    // other branch sends no message.
                    serverPlayer.displayClientMessage(
                        Component.literal("§cНет доступных очков характеристик!"),
                        true
                    );
                }
            }
        });
    }
}
