// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes = new AttributeMap();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    private boolean dead;

    protected LivingEntity(Level level, UUID uuid, double maxHealth) {
        super(level, uuid);
        attributes.setBaseValue(Attributes.MAX_HEALTH, maxHealth);
        health = (float) maxHealth;
    }

    public AttributeMap getAttributes() {
        return attributes;
    }

    public float getHealth() {
        return health;
    }

    public boolean isAlive() {
        return !dead;
    }

    /** Applies the damage; false when nothing is hurt (dead or invulnerable). At 0 health the entity dies. */
    public boolean hurtOrSimulate(DamageSource source, float amount) {
        if (dead || isInvulnerable()) {
            return false;
        }
        // Unlike the game, the stub subtracts the raw amount with no armour, no hurt cooldown
        // between hits and no damage events, so only death posts an event.
        health = Math.max(0, health - amount);
        if (health == 0) {
            dead = true;
            NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        }
        return true;
    }

    /** Adds the effect, or replaces a weaker or shorter one of the same kind. */
    public boolean addEffect(MobEffectInstance instance) {
        MobEffect effect = instance.getEffect().value();
        MobEffectInstance old = activeEffects.get(effect);
        // A weaker but longer instance replaces the old one outright here, where the game keeps
        // the stronger effect.
        if (old != null && old.getAmplifier() >= instance.getAmplifier() && old.getDuration() >= instance.getDuration()) {
            return false;
        }
        activeEffects.put(effect, instance);
        if (old == null) {
            effect.onEffectAdded(this, instance.getAmplifier());
            effect.onEffectStarted(this, instance.getAmplifier());
        }
        return true;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    public void tickEffects(ServerLevel level) {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (!instance.tick(level, this)) {
                activeEffects.remove(instance.getEffect().value());
            }
        }
    }
}
