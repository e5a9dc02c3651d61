/*
 * Rare sword that inflicts bleeding on whatever it hits. The constructor adds rarity, tier-1 sword
 * stats and repair by the component item to the properties it is given. On the server, hurtEnemy
 * adds a 100-tick bleeding effect at amplifier 1 and logs whether the effect was applied and the
 * target's active-effect count.
 */
package ru.rallania.core.stuff.item.custom;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import ru.rallania.core.stuff.effect.ModEffects;
import ru.rallania.core.stuff.item.ModItems;
import ru.rallania.core.stuff.item.ModToolMaterials;

public class Red_Scorpion extends Item {
    public Red_Scorpion(Properties properties) {
        super(properties.rarity(Rarity.RARE)
                .sword(ModToolMaterials.COMPONENT_ITEM_TIER_1, 10.0f, 1024f)
                .repairable(ModItems.COMPONENT_ITEM_TIER_1.get()));
    }

    @Override
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (!target.level().isClientSide()) {

            // Amplifier 1 is the second level, so by Bleeding's formula each pulse deals 0.085 × 2
            // = 0.17 of the target's max health.
            boolean added = target.addEffect(new MobEffectInstance(
                    ModEffects.BLEEDING_EFFECT,
                    100,
                    1
            ));

            System.out.println("BLEEDING EFFECT ADDED: " + added + " to " + target.getName().getString());
            System.out.println("Target has effects: " + target.getActiveEffects().size());
        }
    }
}
