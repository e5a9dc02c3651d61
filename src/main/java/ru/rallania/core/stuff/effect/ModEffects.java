/*
 * Holds the mob-effect register for the core namespace and its single entry, bleeding. register()
 * attaches the register to the mod bus, so the entry is created during registration. After that,
 * BLEEDING_EFFECT resolves to the Bleeding instance that Red_Scorpion applies.
 */
package ru.rallania.core.stuff.effect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "core");

    public static final DeferredHolder<MobEffect, Bleeding> BLEEDING_EFFECT =
            MOB_EFFECTS.register("bleeding", Bleeding::new);

    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
