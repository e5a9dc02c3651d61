/*
 * Mod entry point that the loader constructs with the mod event bus. The constructor adds setup
 * listeners for the current side, runs the bootstrap, and registers the common config spec. On a
 * dedicated server, the setup listener reads the database section of that config and starts
 * DatabaseManager only when the section is enabled.
 */
package ru.rallania.core;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLDedicatedServerSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;

import ru.rallania.core.bootstrap.ModBootstrap;
import ru.rallania.core.system.config.ConfigManager;
import ru.rallania.core.system.database.DatabaseManager;

@Mod(core.MODID)
public class core {
    public static final String MODID = "core";
    public core(IEventBus modBus, ModContainer modContainer) {
        // === Регистрация стороны клиент/сервер ===
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modBus.addListener(this::onClientSetup);
        } else {
            // Server listeners attach only when the code is not running on the client, so database
            // setup never happens on a client.
            modBus.addListener(this::onServerSetup);
            modBus.addListener(this::onServerStarting);
        }
        // === Инициализация бутстрапа ===
        ModBootstrap.init(modBus);
        // === Регистрация конфигурации ===
        modContainer.registerConfig(ModConfig.Type.COMMON, ConfigManager.SERVER_CONFIG);
    }

    @SubscribeEvent
    public void onCommonSetup(FMLCommonSetupEvent event) {
    }
    @SubscribeEvent
    public void onClientSetup(FMLClientSetupEvent event){
    }
    @SubscribeEvent
    public void onServerSetup(FMLDedicatedServerSetupEvent event) {
        ConfigManager.DatabaseConfig db = ConfigManager.DATABASE;
        // When the flag is false, no connection settings are read and DatabaseManager is not
        // initialised.
        if (db.enabled.get()) {
            DatabaseManager.init(db.host.get(), db.port.get(), db.database.get(), db.username.get(), db.password.get());
        }
    }

    /**
     * Listens for the same dedicated-server setup event as onServerSetup; its body takes no
     * action.
     */
    private void onServerStarting(FMLDedicatedServerSetupEvent event) {
    }

}
