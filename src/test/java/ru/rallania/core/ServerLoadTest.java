/*
 * Deletes config/core-common.toml and then loads the mod as a dedicated server, so the load has to
 * write a default config. The tests check that defaults file and check that no client-only
 * listeners (the attributes command and key binding) were registered. DatabaseTest uses the same
 * CONFIG path to write its own file and deletes that file afterwards.
 */
package ru.rallania.core;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.KeyMapping;
import net.minecraft.commands.CommandSourceStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import ru.rallania.core.system.config.ConfigManager;

/** A dedicated-server load with no config file yet. */
class ServerLoadTest {
    /**
     * The path is relative to the working directory.
     */
    static final Path CONFIG = Path.of("config", "core-common.toml");
    static ModContainer container;

    @BeforeAll
    static void load() throws Exception {
        Files.deleteIfExists(CONFIG);
        container = ModLoader.load(Dist.DEDICATED_SERVER);
    }

    @Test
    void registersNoClientOnlySubscriber() {
        CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
        // The client command event is posted on the game bus. Because nothing added an
        // "attributes" command to the dispatcher, executing it throws.
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(commands));
        assertThrows(IllegalArgumentException.class, () -> commands.execute("attributes", new CommandSourceStack()));

        List<KeyMapping> keys = new ArrayList<>();
        // The key-mapping event is posted on the mod's own event bus, and the list staying empty
        // shows that no binding was registered.
        container.getEventBus().post(new RegisterKeyMappingsEvent(keys));
        assertTrue(keys.isEmpty());
    }

    @Test
    void writesTheConfigFileWithItsDefaults() throws Exception {
        String text = Files.readString(CONFIG);
        // These lines must appear in the written defaults: the database section with database
        // access switched off, localhost on port 3306, the "minecraft" database, the root user, an
        // empty password, and the section and port comments.
        for (String line : new String[] { "#Database Settings", "[database]", "enabled = false", "host = \"localhost\"",
                "port = 3306", "database = \"minecraft\"", "username = \"root\"", "password = \"\"", "#Database port" }) {
            assertTrue(text.contains(line), line + " in\n" + text);
        }
        assertFalse(ConfigManager.DATABASE.enabled.get());
    }
}
