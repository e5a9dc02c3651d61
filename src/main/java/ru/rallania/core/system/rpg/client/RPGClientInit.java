/*
 * Declares the client key mapping that opens the attributes screen, defaulting to R, and registers
 * it on the mod bus during key mapping registration.
 */
package ru.rallania.core.system.rpg.client;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.util.Lazy;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "core", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class RPGClientInit {
    /**
     * Lazy builds the KeyMapping on first get() and returns that same instance afterwards, so the
     * registered mapping is the one RPGClientEventHandler checks.
     */
    public static final Lazy<KeyMapping> ATTRIBUTES_KEY = Lazy.of(() -> 
        new KeyMapping("key.core.open_attributes", 
            GLFW.GLFW_KEY_R,
            "key.categories.core"));
    
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
    }
    
    @SubscribeEvent
    public static void onKeyRegister(RegisterKeyMappingsEvent event) {
        event.register(ATTRIBUTES_KEY.get());
    }
}
