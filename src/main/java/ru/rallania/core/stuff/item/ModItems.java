/*
 * Declares the mod's items on a deferred item register keyed by the mod id: one component item and
 * three rare swords built on the tier-1 tool material. init attaches the register to the mod bus.
 * The holders resolve only after registration, and both the creative tab and Red_Scorpion's
 * constructor depend on that.
 */
package ru.rallania.core.stuff.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import ru.rallania.core.core;
import ru.rallania.core.stuff.item.custom.Red_Scorpion;

public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(core.MODID);

    public static final DeferredItem<Item> COMPONENT_ITEM_TIER_1 = ITEMS.registerItem("item_components_tier_1",
            Item::new);

    /**
     * The two floats are the attack damage and attack speed values passed to Properties.sword,
     * here 1024 and 1024.
     */
    public static final DeferredItem<Item> BLACK_UNICORN = ITEMS.registerItem("black_unicorn",
            (item) -> new Item(item.rarity(Rarity.RARE)
                    .sword(ModToolMaterials.COMPONENT_ITEM_TIER_1,
                            1024f, 1024f)));
    /**
     * Red_Scorpion sets its own properties in its constructor, including rarity, sword stats and
     * repair.
     */
    public static final DeferredItem<Item> RED_SCORPION = ITEMS.registerItem("red_scorpion", Red_Scorpion::new);
    /**
     * Same material and attack speed as BLACK_UNICORN, but with 14 attack damage.
     */
    public static  final DeferredItem<Item> PLASMA_BLADE_WHIRL = ITEMS.registerItem("plasma_blade_whirl",
            (item) -> new Item(item.rarity(Rarity.RARE)
                    .sword(ModToolMaterials.COMPONENT_ITEM_TIER_1,
                            14f, 1024f)));

    public ModItems() {
    }

    public static void init(IEventBus modBus) {
        ITEMS.register(modBus);
        System.out.println("Registered ModItems");
    }
}
