/*
 * Data-generation provider for block tags in the core namespace. addTags declares no tags, so this
 * provider contributes no tag entries.
 */
package ru.rallania.core.stuff.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.BlockTagsProvider;

import ru.rallania.core.core;

public class ModBlockTagProvider extends BlockTagsProvider {
    public ModBlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider, core.MODID );
    }

    @Override
    protected void addTags(HolderLookup.Provider provider){

    }
}
