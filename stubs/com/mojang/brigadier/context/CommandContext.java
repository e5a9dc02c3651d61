// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package com.mojang.brigadier.context;

public class CommandContext<S> {
    private final S source;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}
