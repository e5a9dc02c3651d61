/*
 * Defines the tier-1 tool material. Its arguments, in order, are the tag of blocks it cannot mine
 * for drops, 1024 durability, 4.0 mining speed, a 3.0 attack damage bonus, 28 enchantability, and
 * the tag of items that repair it.
 */
package ru.rallania.core.stuff.item;

import net.minecraft.world.item.ToolMaterial;

import ru.rallania.core.system.util.ModTags;

public class ModToolMaterials {
    public static final ToolMaterial COMPONENT_ITEM_TIER_1 = new ToolMaterial(
            ModTags.Blocks.INCORRECT_FOR_TIER_1,
            1024,
            4.0f,
            3.0f,
            28,
            ModTags.Items.TIER_1_TOOL_MATERIALS
            );
}
