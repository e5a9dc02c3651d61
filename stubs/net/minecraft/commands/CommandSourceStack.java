// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package net.minecraft.commands;

/** Who runs a command; the client's own commands need nothing of it here. */
public class CommandSourceStack {
}
