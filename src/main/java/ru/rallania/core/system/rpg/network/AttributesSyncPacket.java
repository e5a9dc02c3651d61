/*
 * Carries a full copy of a player's attribute state from server to client. The encoder writes
 * level, experience and available points, then one int for each AttributeType in declaration
 * order. The decoder reads the same sequence into a fresh PlayerAttributes. On the client, the
 * handler passes that object to ClientAttributesData.updateAttributes, which is located by name at
 * run time.
 */
package ru.rallania.core.system.rpg.network;

import java.lang.reflect.Method;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ru.rallania.core.system.rpg.common.AttributeType;
import ru.rallania.core.system.rpg.common.PlayerAttributes;

/**
 * Пакет для синхронизации характеристик игрока с клиентом
 */
public record AttributesSyncPacket(PlayerAttributes attributes) implements CustomPacketPayload {
    
    public static final Type<AttributesSyncPacket> TYPE = 
        new Type<>(ResourceLocation.fromNamespaceAndPath("core", "attributes_sync"));
    
    public static final StreamCodec<RegistryFriendlyByteBuf, AttributesSyncPacket> STREAM_CODEC = 
        StreamCodec.composite(
            StreamCodec.of(
                (buf, attributes) -> {
                    // The write order here must match the read order in the decoder below.
                    buf.writeInt(attributes.getLevel());
                    buf.writeInt(attributes.getExperience());
                    buf.writeInt(attributes.getAvailablePoints());
                    
                    // Записываем все характеристики
                    for (var attrType : AttributeType.values()) {
                        // Writes one int for each constant, so both sides need an identical
                        // AttributeType list or every later value shifts.
                        buf.writeInt(attributes.getAttribute(attrType));
                    }
                },
                buf -> {
                    var attributes = new PlayerAttributes();
                    
                    // The header values are held in locals and applied only after all attribute
                    // values have been set.
                    int level = buf.readInt();
                    int experience = buf.readInt();
                    int availablePoints = buf.readInt();
                    
                    // Читаем все характеристики
                    for (var attrType : AttributeType.values()) {
                        int value = buf.readInt();
                        attributes.setAttribute(attrType, value);
                    }
                    
                    attributes.setLevel(level);
                    attributes.setExperience(experience);
                    attributes.setAvailablePoints(availablePoints);
                    
                    return attributes;
                }
            ), AttributesSyncPacket::attributes,
            AttributesSyncPacket::new
        );
    
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    public static void handle(AttributesSyncPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Only acts in a client distribution; elsewhere the decoded data is discarded.
            if (FMLLoader.getDist() == Dist.CLIENT) {
                handleClientSide(packet);
            }
        });
    }
    
    private static void handleClientSide(AttributesSyncPacket packet) {
        // Обновляем клиентские данные через рефлексию
        try {
            // Any failure in the lookup or the call is swallowed, so a missing class or method
            // leaves client data unchanged with no error.
            Class<?> clientDataClass = Class.forName("ru.rallania.core.system.rpg.client.ClientAttributesData");
            Method updateMethod = clientDataClass.getDeclaredMethod("updateAttributes", PlayerAttributes.class);
            // The null receiver means updateAttributes must be static and take a PlayerAttributes.
            updateMethod.invoke(null, packet.attributes());
        } catch (Exception e) {
            // Игнорируем ошибки при попытке обновления клиентских данных
        }
    }
}
