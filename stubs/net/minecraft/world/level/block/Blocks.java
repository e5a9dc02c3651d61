// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block STONE = new Block();
    public static final Block COAL_ORE = new Block();
    public static final Block IRON_ORE = new Block();
    public static final Block DIAMOND_ORE = new Block();
    public static final Block DEEPSLATE_DIAMOND_ORE = new Block();
}
