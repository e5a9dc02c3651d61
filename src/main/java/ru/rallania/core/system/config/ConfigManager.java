/*
 * Declares a server-side config spec with a "database" section of connection settings and
 * registers it with the mod container whose id is "core". The builder is filled while
 * DatabaseConfig is constructed, before build() turns it into the spec. If no container with that
 * id is loaded, init() registers nothing and does not report it.
 */
package ru.rallania.core.system.config;

import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigManager {
    private static final ModConfigSpec.Builder SERVER_BUILDER = new ModConfigSpec.Builder();
    /**
     * Constructing this adds entries to SERVER_BUILDER, and static fields initialise in textual
     * order, so it must stay above the build() call or the spec would lack the database section.
     */
    public static final DatabaseConfig DATABASE = new DatabaseConfig(SERVER_BUILDER);

    public static final ModConfigSpec SERVER_CONFIG = SERVER_BUILDER.build();
    
    public static void init() {
        ModList.get().getModContainerById("core")
            .ifPresent(container -> container.registerConfig(ModConfig.Type.SERVER, SERVER_CONFIG));
    }

    public static class DatabaseConfig {
        public final ModConfigSpec.BooleanValue enabled;
        public final ModConfigSpec.ConfigValue<String> host;
        public final ModConfigSpec.IntValue port;
        public final ModConfigSpec.ConfigValue<String> database;
        public final ModConfigSpec.ConfigValue<String> username;
        public final ModConfigSpec.ConfigValue<String> password;

        DatabaseConfig(ModConfigSpec.Builder builder) {
            // push opens the "database" section, so every define until pop is keyed under it, e.g.
            // database.port.
            builder.comment("Database Settings")
                    .push("database");

            enabled = builder
                    .comment("Enable database connection")
                    .define("enabled", false);

            host = builder
                    .comment("Database host")
                    .define("host", "localhost");

            // Values outside 1 to 65535 are rejected by the spec in favour of the default 3306.
            port = builder
                    .comment("Database port")
                    .defineInRange("port", 3306, 1, 65535);

            database = builder
                    .comment("Database name")
                    .define("database", "minecraft");

            username = builder
                    .comment("Database username")
                    .define("username", "root");

            password = builder
                    .comment("Database password")
                    .define("password", "");

            // pop closes the section so any later entries on the shared builder land at the root
            // again.
            builder.pop();
        }
    }
}
