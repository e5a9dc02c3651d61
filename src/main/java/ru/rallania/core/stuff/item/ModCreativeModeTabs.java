/*
 * Registers one creative-mode tab in the core namespace whose icon and contents come from
 * ModItems. The register's supplier builds the tab lazily, so the item holders it reads must
 * already be registered when the tab is created.
 */
package ru.rallania.core.stuff.item;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TAB =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "core");

    /**
     * The tab id is cyberpunk_items_tab, and its title is a translation key resolved from the
     * language files.
     */
    public static final Supplier<CreativeModeTab> CYBERPUNK_ITEMS_TAB = CREATIVE_MODE_TAB.register("cyberpunk_items_tab",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModItems.COMPONENT_ITEM_TIER_1.get()))
                    .title(Component.translatable("creativetab.core.cyberpunk_items"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // Entries appear in this order: the component item, then the three swords.
                        output.accept(ModItems.COMPONENT_ITEM_TIER_1);
                        output.accept(ModItems.BLACK_UNICORN);
                        output.accept(ModItems.RED_SCORPION);
                        output.accept(ModItems.PLASMA_BLADE_WHIRL);
                    })
                    .build());

    /**
     * Must receive the mod bus, as SystemRegistry provides; otherwise the tab is never registered.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TAB.register(eventBus);
    }
}
