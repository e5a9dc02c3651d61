package ru.rallania.core.system.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Центральное хранилище пользовательских тегов мода.
 */
public class ModTags {

    /**
     * These ids live in the core namespace. Matching tag files must use the same names.
     */
    public static class Blocks {
        
        // --- Теги для блоков ---

        /**
         * Блоки, которые требуют для добычи как минимум Tier 1 инструмент.
         */
        public static final TagKey<Block> NEEDS_COMPONENT_TIER_1 = createTag("needs_component_tier_1");

        /**
         * Блоки, которые "неподходящие" для Tier 1 инструментов.
         */
        public static final TagKey<Block> INCORRECT_FOR_TIER_1 = createTag("incorrect_for_tier_1");

        /**
         * Gives ids such as core:needs_component_tier_1. The names must match the tag JSON files,
         * or the tag stays empty.
         */
        private static TagKey<Block> createTag(String name) {
            return BlockTags.create(ResourceLocation.fromNamespaceAndPath("core", name));
        }
    }

    public static class Items {

        // --- Теги для предметов ---

        /**
         * Предметы, которые можно превратить в другие.
         */
        public static final TagKey<Item> TRANSFORMABLE_ITEMS = createTag("transformable_items");

        /**
         * Материалы, которые можно использовать для крафта инструментов первого тира.
         */
        public static final TagKey<Item> TIER_1_TOOL_MATERIALS = createTag("tier_1_tool_materials");

        /**
         * Item tags live in a separate registry from block tags, so a shared name would not clash.
         */
        private static TagKey<Item> createTag(String name) {
            return ItemTags.create(ResourceLocation.fromNamespaceAndPath("core", name));
        }
    }
}
