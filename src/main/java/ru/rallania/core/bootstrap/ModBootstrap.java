/*
 * Runs startup in order: registries first, then the game systems, then plugin loading.
 */
package ru.rallania.core.bootstrap;

import net.neoforged.bus.api.IEventBus;

public class ModBootstrap {
    public static void init(IEventBus modBus) {
        RegistryManager.init(modBus);
        SystemRegistry.init(modBus);
        PluginLoader.loadPlugins();
    }
}
