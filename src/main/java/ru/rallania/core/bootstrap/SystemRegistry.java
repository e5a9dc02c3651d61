/*
 * Hands the mod event bus to each content and gameplay system so that their registers attach to it
 * before registry events fire. Items attach before the creative tab that lists them, and RPGSystem
 * attaches last. WelcomeHandler is the only system here that is called without the bus.
 */
package ru.rallania.core.bootstrap;

import net.neoforged.bus.api.IEventBus;

import ru.rallania.core.stuff.effect.ModEffects;
import ru.rallania.core.stuff.item.ModCreativeModeTabs;
import ru.rallania.core.stuff.item.ModItems;
import ru.rallania.core.system.role.RoleManager;
import ru.rallania.core.system.rpg.RPGSystem;
import ru.rallania.core.system.welcome.WelcomeHandler;

public class SystemRegistry {
    public static void init(IEventBus modBus) {
        ModItems.init(modBus);
        ModEffects.register(modBus);
        RoleManager.init(modBus);
        WelcomeHandler.init();
        ModCreativeModeTabs.register(modBus);
        RPGSystem.init(modBus);
    }
}
