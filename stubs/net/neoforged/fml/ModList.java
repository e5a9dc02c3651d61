// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package net.neoforged.fml;

import java.util.Optional;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    ModContainer loaded;

    public static ModList get() {
        return INSTANCE;
    }

    public Optional<ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(loaded).filter(container -> container.getModId().equals(modId));
    }
}
