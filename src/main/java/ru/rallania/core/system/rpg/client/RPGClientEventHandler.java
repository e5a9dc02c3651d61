/*
 * Opens and closes AttributesScreen on the client, through an "attributes" client command and the
 * key mapping declared in RPGClientInit. The annotation subscribes these handlers on the client
 * side only. Outside any screen, the key opens this screen. Inside it, the key closes it and the
 * press is cancelled.
 */
package ru.rallania.core.system.rpg.client;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(modid = "core", value = Dist.CLIENT)
public class RPGClientEventHandler {
    
    @SubscribeEvent
    public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Runs client-side only; returning 1 reports success to Brigadier.
        dispatcher.register(Commands.literal("attributes")
            .executes(context -> {
                Minecraft.getInstance().setScreen(new AttributesScreen());
                return 1;
            }));
    }
    
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // consumeClick takes one queued press, so each handled event reacts to at most one press.
        if (RPGClientInit.ATTRIBUTES_KEY.get().consumeClick()) {
            if (Minecraft.getInstance().screen == null) {
                Minecraft.getInstance().setScreen(new AttributesScreen());
            } else if (Minecraft.getInstance().screen instanceof AttributesScreen) {
                Minecraft.getInstance().setScreen(null);
            }
        }
    }
    
    @SubscribeEvent
    public static void onScreenKeyPressed(ScreenEvent.KeyPressed.Pre event) {
        // matches checks the current binding, so a rebound key is honoured.
        if (RPGClientInit.ATTRIBUTES_KEY.get().matches(event.getKeyCode(), event.getScanCode())) {
            if (event.getScreen() instanceof AttributesScreen) {
                event.getScreen().onClose();
                // Cancelling stops the screen from also handling this press after it has closed.
                event.setCanceled(true);
            }
        }
    }
}
