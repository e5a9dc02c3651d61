// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

/** The client: its screen, key mappings and client commands, and the player it plays as. */
public class Minecraft {
    private static Minecraft instance;
    public final Font font = new Font();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final CommandDispatcher<CommandSourceStack> clientCommands = new CommandDispatcher<>();
    /** The GUI-scaled size of the window. */
    private final int width;
    private final int height;
    public Screen screen;
    /** The server's player of this client, once it has joined the integrated server. */
    public ServerPlayer player;

    public Minecraft(int width, int height) {
        this.width = width;
        this.height = height;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, width, height);
        }
    }

    /** Joins the singleplayer world. */
    public ServerPlayer joinWorld(MinecraftServer server, String name) {
        player = server.join(name, 0);
        return player;
    }

    /** A key press: an open screen gets it first, else the key's mappings are clicked; then InputEvent.Key. */
    public void pressKey(int keyCode) {
        if (screen != null) {
            Screen current = screen;
            if (!NeoForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(current, keyCode, 0)).isCanceled()) {
                current.keyPressed(keyCode, 0, 0);
            }
        } else {
            keyMappings.stream().filter(mapping -> mapping.matches(keyCode, 0)).forEach(KeyMapping::click);
        }
        NeoForge.EVENT_BUS.post(new InputEvent.Key());
    }

    /** A command typed in chat with its slash left off. */
    public int sendCommand(String command) {
        return clientCommands.execute(command, new CommandSourceStack());
    }
}
