/*
 * Loads the mod once on the client side, as a singleplayer game does. It checks that every
 * declared item, effect, tab, attachment and network payload is registered, and that the client
 * has its key binding and command. Other test classes reuse its static id() to look up the mod's
 * registry entries.
 */
package ru.rallania.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import ru.rallania.core.stuff.effect.Bleeding;
import ru.rallania.core.system.rpg.client.AttributesScreen;

/** The mod loads as the example loads it, as a singleplayer game. */
class LoadTest {
    /**
     * Every id the mod registers is in the "core" namespace.
     */
    static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("core", path);
    }

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load(Dist.CLIENT);
    }

    @Test
    void registersAllItDeclares() {
        for (String item : new String[] { "item_components_tier_1", "black_unicorn", "red_scorpion", "plasma_blade_whirl" }) {
            assertNotNull(BuiltInRegistries.ITEM.getValue(id(item)), item);
        }
        assertInstanceOf(Bleeding.class, BuiltInRegistries.MOB_EFFECT.getValue(id("bleeding")));
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("cyberpunk_items_tab")));
        assertNotNull(NeoForgeRegistries.ATTACHMENT_TYPES.getValue(id("player_attributes")));

        // There must be exactly three payloads. The toServer flags show that the attributes sync
        // travels to the client and both upgrade packets travel to the server.
        Map<ResourceLocation, PayloadRegistrar.Registration<?>> payloads = PayloadRegistrar.payloads();
        assertEquals(3, payloads.size());
        assertFalse(payloads.get(id("attributes_sync")).toServer());
        assertTrue(payloads.get(id("attribute_upgrade")).toServer());
        assertTrue(payloads.get(id("attribute_batch_upgrade")).toServer());
    }

    @Test
    void clientHasTheKeyAndTheCommand() {
        Minecraft minecraft = Minecraft.getInstance();
        // This assumes the mod's mapping is the first registered key, and it checks that the
        // mapping is bound to R.
        KeyMapping key = minecraft.keyMappings.get(0);
        assertEquals("key.core.open_attributes", key.getName());
        assertEquals(GLFW.GLFW_KEY_R, key.getKey());

        // Running the command returns 1 and leaves an AttributesScreen open.
        assertEquals(1, minecraft.sendCommand("attributes"));
        assertInstanceOf(AttributesScreen.class, minecraft.screen);
    }
}
