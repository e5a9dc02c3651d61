// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package net.minecraft.world.damagesource;

/** Damage types are data in the game; only their registry key is named here. */
public class DamageType {
}
