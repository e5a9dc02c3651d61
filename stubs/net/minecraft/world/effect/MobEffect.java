// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package net.minecraft.world.effect;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    /** The category and colour only matter to the game's display. */
    protected MobEffect(MobEffectCategory category, int color) {
    }

    /** Returns false to end the effect. */
    public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
        return true;
    }

    public boolean shouldApplyEffectTickThisTick(int tickCount, int amplifier) {
        return false;
    }

    public void onEffectAdded(LivingEntity entity, int amplifier) {
    }

    public void onEffectStarted(LivingEntity entity, int amplifier) {
    }
}
