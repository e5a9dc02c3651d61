// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class Entity {
    private final Level level;
    private final UUID uuid;
    private Component customName;
    private boolean customNameVisible;
    private boolean invulnerable;
    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();

    protected Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    /** The custom name when one is set, else the entity's type name. */
    public Component getName() {
        // Unlike the game, which falls back to the entity type's translated name, this stub falls
        // back to the Java class's simple name.
        return customName != null ? customName : Component.literal(getClass().getSimpleName());
    }

    public void setCustomName(Component name) {
        this.customName = name;
    }

    public Component getCustomName() {
        return customName;
    }

    public void setCustomNameVisible(boolean visible) {
        this.customNameVisible = visible;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public DamageSources damageSources() {
        // This stub builds a new DamageSources on each call, where the game returns the level's
        // shared one.
        return new DamageSources();
    }

    /** The attachment's value, made by the type's default supplier on first use. */
    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        AttachmentType<T> attachmentType = type.get();
        return (T) attachments.computeIfAbsent(attachmentType, key -> attachmentType.createDefault());
    }

    /** The serializable attachments (all of them, or those kept through death), by registry id. */
    public CompoundTag saveAttachments(boolean onlyCopiedOnDeath) {
        CompoundTag tag = new CompoundTag();
        attachments.forEach((type, value) -> {
            if (type.isSerializable() && (!onlyCopiedOnDeath || type.copiesOnDeath())) {
                tag.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), (Tag) type.write(value, null));
            }
        });
        return tag;
    }

    public void loadAttachments(CompoundTag tag) {
        for (String id : tag.keySet()) {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.getValue(ResourceLocation.parse(id));
            if (type != null) {
                attachments.put(type, type.read(tag.getCompound(id).orElseThrow(), null));
            }
        }
    }
}
