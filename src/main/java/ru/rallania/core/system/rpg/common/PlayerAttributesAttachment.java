/*
 * Registers under the "core" namespace an attachment type that gives each holder a fresh default
 * PlayerAttributes, saved through its NBT methods and kept across death.
 */
package ru.rallania.core.system.rpg.common;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Регистрация Data Attachment для атрибутов игрока
 */
public class PlayerAttributesAttachment {
    
    /**
     * Entries resolve only after this register is added to the mod event bus, so PLAYER_ATTRIBUTES
     * cannot be read before registration.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = 
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "core");

    /**
     * Attachment для хранения атрибутов игрока
     * Автоматически сохраняется
     */
    public static final Supplier<AttachmentType<PlayerAttributes>> PLAYER_ATTRIBUTES = 
            ATTACHMENT_TYPES.register("player_attributes", () -> AttachmentType
                    .serializable(() -> new PlayerAttributes())
                    .copyOnDeath() // Сохраняет атрибуты при смерти
                    .build());
}
