/*
 * Checks the mod's four combat items, its creative tab and the Bleeding effect on one dedicated
 * server that load() starts once for the whole class. Every test shares the static server and the
 * single player "Fighter", so whatever item was last put in that player's hand stays there for the
 * next test. Each target is a fresh zombie from spawnZombie(), and tick() advances the server so
 * that effects acting on later ticks can be observed. Items are found by their path in the "core"
 * namespace through LoadTest.id.
 */
package ru.rallania.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import ru.rallania.core.stuff.effect.Bleeding;
import ru.rallania.core.stuff.effect.ModEffects;
import ru.rallania.core.stuff.item.ModToolMaterials;

/** The items, the tab, Red Scorpion and Bleeding on a dedicated server. */
class CombatTest {
    static MinecraftServer server;
    static ServerPlayer player;

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load(Dist.DEDICATED_SERVER);
        server = new MinecraftServer(20);
        // The second argument is the ping that the player reports; LoginTest sees the same
        // argument come back as "Ping: 35ms" in the tab-list footer.
        player = server.join("Fighter", 0);
    }

    static Item item(String id) {
        return BuiltInRegistries.ITEM.getValue(LoadTest.id(id));
    }

    /**
     * Each call returns a new zombie at full health, which the tests take to be 20, so damage
     * dealt in one test never carries over into another.
     */
    static Zombie spawnZombie() {
        Zombie zombie = new Zombie(server.overworld());
        server.overworld().addFreshEntity(zombie);
        return zombie;
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    @Test
    void swordsAreRareTierOneWeaponsDealingTheirDamage() {
        Item component = item("item_components_tier_1");
        assertEquals(Rarity.COMMON, component.getRarity());
        assertNull(component.getToolMaterial());
        String[] swords = { "black_unicorn", "red_scorpion", "plasma_blade_whirl" };
        // These are the expected attack damages, in the same order as the swords array, so index i
        // pairs a sword with its damage.
        float[] damage = { 1027, 13, 17 };
        for (int i = 0; i < swords.length; i++) {
            Item sword = item(swords[i]);
            assertEquals(Rarity.RARE, sword.getRarity());
            assertSame(ModToolMaterials.COMPONENT_ITEM_TIER_1, sword.getToolMaterial());
            // All three swords share one tool material, so they must report the same durability
            // and attack speed, 1024 for both.
            assertEquals(1024, sword.getMaxDamage());
            assertEquals(1024f, sword.getAttackSpeed());
            assertEquals(damage[i], sword.getAttackDamage());
            // The tier-one component repairs each sword, but a sword does not repair itself; the
            // message names the sword that failed.
            assertTrue(sword.isValidRepairItem(new ItemStack(component)), swords[i]);
            assertFalse(sword.isValidRepairItem(new ItemStack(sword)), swords[i]);
        }
        // The material repairs through an item tag rather than a single item, and this checks the
        // tag's id.
        assertEquals("core:tier_1_tool_materials", ModToolMaterials.COMPONENT_ITEM_TIER_1.repairItems().location().toString());

        Zombie zombie = spawnZombie();
        player.setItemInHand(new ItemStack(item("plasma_blade_whirl")));
        player.attack(zombie);
        // Full health of 20, less 1, less the plasma blade's 17 from the damage table, leaves 2.
        assertEquals(20 - 1 - 17, zombie.getHealth());
    }

    @Test
    void creativeTabListsTheFourItems() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(LoadTest.id("cyberpunk_items_tab"));
        // The tab's icon is the component item, and its title compares equal to the translation
        // key itself.
        assertSame(item("item_components_tier_1"), tab.getIconItem().getItem());
        assertEquals("creativetab.core.cyberpunk_items", tab.getDisplayName().getString());
        // The list compares in order, so the tab must build the component first and then the three
        // swords in their declared order.
        assertEquals(List.of(item("item_components_tier_1"), item("black_unicorn"), item("red_scorpion"), item("plasma_blade_whirl")),
                tab.buildContents().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void redScorpionHitMakesTheTargetBleed() {
        Zombie zombie = spawnZombie();
        player.setItemInHand(new ItemStack(item("red_scorpion")));
        player.attack(zombie);
        // This takes the first active effect, so it relies on the hit leaving Bleeding as the
        // zombie's only effect.
        MobEffectInstance bleeding = zombie.getActiveEffects().iterator().next();
        assertSame(ModEffects.BLEEDING_EFFECT.get(), bleeding.getEffect().value());
        // One hit with Red Scorpion applies Bleeding for 100 ticks at amplifier 1.
        assertEquals(100, bleeding.getDuration());
        assertEquals(1, bleeding.getAmplifier());
    }

    @Test
    void bleedingHurtsTwiceInAHundredTicks() {
        Zombie zombie = spawnZombie();
        zombie.addEffect(new MobEffectInstance(ModEffects.BLEEDING_EFFECT, 100, 1));
        // The effect waits 20 ticks without harm and first hurts on tick 21, taking health from 20
        // to 16.6. That is 3.4 damage, twice the 1.7 that bleedingRules sees at amplifier 0. A
        // second hit by tick 100 brings health to 13.2, after which the effect has run out.
        tick(20);
        assertEquals(20f, zombie.getHealth());
        tick(1);
        assertEquals(16.6f, zombie.getHealth(), 1e-4);
        tick(79);
        assertEquals(13.2f, zombie.getHealth(), 1e-4);
        assertTrue(zombie.getActiveEffects().isEmpty());
    }

    @Test
    void bleedingRules() {
        Bleeding bleeding = ModEffects.BLEEDING_EFFECT.get();
        Zombie zombie = spawnZombie();
        // A direct tick at amplifier 0 takes 1.7 health and returns true.
        assertTrue(bleeding.applyEffectTick(server.overworld(), zombie, 0));
        assertEquals(20f - 1.7f, zombie.getHealth(), 1e-4);
        // The effect fires only at certain remaining durations. For amplifier 1 it fires at 40 but
        // not at 39, 41 or 100, and for amplifier 0 it fires at 80.
        assertEquals(List.of(true, true, false, false, false), List.of(bleeding.shouldApplyEffectTickThisTick(40, 1),
                bleeding.shouldApplyEffectTickThisTick(80, 0), bleeding.shouldApplyEffectTickThisTick(39, 1),
                bleeding.shouldApplyEffectTickThisTick(100, 1), bleeding.shouldApplyEffectTickThisTick(41, 1)));

        Zombie guarded = spawnZombie();
        guarded.setInvulnerable(true);
        // An invulnerable target still keeps its 81-tick Bleeding after two ticks.
        guarded.addEffect(new MobEffectInstance(ModEffects.BLEEDING_EFFECT, 81, 1));
        tick(2);
        assertEquals(1, guarded.getActiveEffects().size());

        // Once a 100-point hit has killed the zombie, applyEffectTick still returns true.
        zombie.hurtOrSimulate(zombie.damageSources().mobAttack(zombie), 100);
        assertTrue(bleeding.applyEffectTick(server.overworld(), zombie, 1));
    }
}
