// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package net.minecraft.world.item;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(new Item(new Item.Properties()));
    private final Item item;

    public ItemStack(ItemLike item) {
        this.item = item.asItem();
    }

    public Item getItem() {
        return item;
    }

    /** Whether the tag's file, data/<ns>/tags/item/<path>.json on the classpath, lists this item's id. */
    public boolean is(TagKey<Item> tag) {
        String file = "data/" + tag.location().namespace() + "/tags/item/" + tag.location().path() + ".json";
        try (InputStream in = ItemStack.class.getClassLoader().getResourceAsStream(file)) {
            return in != null && new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .contains("\"" + BuiltInRegistries.ITEM.getKey(item) + "\"");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
