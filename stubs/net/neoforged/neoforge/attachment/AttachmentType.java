// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.neoforged.neoforge.common.util.INBTSerializable;

/** Data kept on an entity: made by its default supplier on first use, saved when serializable. */
public class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private final boolean serializable;
    private final boolean copyOnDeath;

    private AttachmentType(Builder<T> builder) {
        this.defaultValue = builder.defaultValue;
        this.serializable = builder.serializable;
        this.copyOnDeath = builder.copyOnDeath;
    }

    public static <S extends INBTSerializable<?>> Builder<S> serializable(Supplier<S> defaultValue) {
        Builder<S> builder = new Builder<>(defaultValue);
        builder.serializable = true;
        return builder;
    }

    public T createDefault() {
        return defaultValue.get();
    }

    public boolean isSerializable() {
        return serializable;
    }

    public boolean copiesOnDeath() {
        return copyOnDeath;
    }

    @SuppressWarnings("unchecked")
    public Object write(Object value, HolderLookup.Provider provider) {
        return ((INBTSerializable<Object>) value).serializeNBT(provider);
    }

    /** Makes a fresh value and reads the saved tag into it. */
    @SuppressWarnings("unchecked")
    public T read(Object tag, HolderLookup.Provider provider) {
        T value = createDefault();
        ((INBTSerializable<Object>) value).deserializeNBT(provider, tag);
        return value;
    }

    public static class Builder<T> {
        private final Supplier<T> defaultValue;
        private boolean serializable;
        private boolean copyOnDeath;

        private Builder(Supplier<T> defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Builder<T> copyOnDeath() {
            this.copyOnDeath = true;
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(this);
        }
    }
}
