/*
 * Registry hook that the bootstrap calls first with the mod event bus; its body takes no action.
 */
package ru.rallania.core.bootstrap;

import net.neoforged.bus.api.IEventBus;

public class RegistryManager {
    public static void init(IEventBus modBus) {

    }
}
