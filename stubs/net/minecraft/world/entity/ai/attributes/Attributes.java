// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute(20.0);
    /** The bare hand's damage; a held weapon's attack damage adds to it. */
    public static final Attribute ATTACK_DAMAGE = new Attribute(1.0);
}
