// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

@FunctionalInterface
public interface Command<S> {
    int run(CommandContext<S> context);
}
