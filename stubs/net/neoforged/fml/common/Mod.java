// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package net.neoforged.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks the class that the loader constructs with (IEventBus, ModContainer). */
@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String value();
}
