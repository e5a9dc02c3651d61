/*
 * Harmful status effect that periodically damages its bearer on the server by a share of the
 * bearer's maximum health that grows with the amplifier. shouldApplyEffectTickThisTick decides
 * which ticks call applyEffectTick. That method reads the max-health attribute, computes the
 * damage, and applies it through a mob-attack source attributed to the bearer itself, logging
 * health before and after.
 */
package ru.rallania.core.stuff.effect;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class Bleeding extends MobEffect {
    /**
     * Share of max health taken per level: at amplifier 1 on a 20-health entity, 20 × 0.085 × 2 =
     * 3.4 damage per pulse.
     */
    public static final float damage_multiplier = 0.085f;
    public static final ResourceKey<DamageType> BLEEDING_DAMAGE = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("core", "bleeding")
    );
    public Bleeding(){
        super(MobEffectCategory.HARMFUL, 9109504);
    }

    @Override
    public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier){
        // Damage happens only on the server side. Every path returns true, so the effect stays
        // active until its duration ends.
        if (!entity.level().isClientSide()) {
            System.out.println("BLEEDING TICK - Entity: " + entity.getName().getString() + ", Amplifier: " + amplifier);
            AttributeMap attr = entity.getAttributes();
            double maxHealth = attr.getValue(Attributes.MAX_HEALTH);
            // Adding 1 makes amplifier 0 count as the first level, so the damage is never zero for
            // a positive max health.
            float damage = (float) (maxHealth * damage_multiplier * (amplifier + 1));
            System.out.println("Current health: " + entity.getHealth() + "/" + maxHealth);
            System.out.println("Calculating bleeding damage: " + damage + " to " + entity.getName().getString());
            try {
                // The source names the bearer as its own attacker.
                DamageSource damageSource = entity.damageSources().mobAttack(entity);

                // A dead bearer takes no further damage, but the method still returns true.
                if (!entity.isAlive()) {
                    return true;
                }

                float oldHealth = entity.getHealth();
                // A blocked hit (false) keeps the effect, so a later tick can hurt again.
                boolean damaged = entity.hurtOrSimulate(damageSource, damage);
                float newHealth = entity.getHealth();

                System.out.println("Damage result: " + damaged + ", Health changed from " + oldHealth + " to " + newHealth);

                return true;
            } catch (Exception e) {
                System.err.println("Error applying bleeding damage: " + e.getMessage());
                e.printStackTrace();
                // Any exception is logged and absorbed, and the effect stays active.
                return true;
            }
        }
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int tickCount, int amplifier) {
        // Only counter values that are multiples of 40, such as 80 and 40, trigger a damage pulse.
        return tickCount % 40 == 0;
    }

    @Override
    public void onEffectAdded(LivingEntity entity, int amplifier) {
        System.out.println("Bleeding effect added to: " + entity.getName().getString());
        // Logs first, then keeps the superclass behaviour for an added effect.
        super.onEffectAdded(entity, amplifier);
    }

    /**
     * The empty override means the superclass start behaviour does not run.
     */
    @Override
    public void onEffectStarted(LivingEntity entity, int amplifier) {
    }
}
