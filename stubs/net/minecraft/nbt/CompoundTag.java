// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Ints are kept as plain Integers, and toString gives Java map text rather than the game's SNBT.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public void put(String key, Tag value) {
        entries.put(key, value);
    }

    public void putInt(String key, int value) {
        entries.put(key, value);
    }

    public boolean contains(String key) {
        return entries.containsKey(key);
    }

    public Optional<CompoundTag> getCompound(String key) {
        return entries.get(key) instanceof CompoundTag tag ? Optional.of(tag) : Optional.empty();
    }

    public Optional<Integer> getInt(String key) {
        return entries.get(key) instanceof Integer value ? Optional.of(value) : Optional.empty();
    }

    public Set<String> keySet() {
        return entries.keySet();
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
