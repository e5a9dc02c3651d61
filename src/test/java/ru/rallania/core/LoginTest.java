/*
 * Runs one dedicated server with no database for all the tests, which covers the welcome message,
 * role prefixes in names and the tab list sent every 20 ticks. A listener on each
 * ServerTickEvent.Post sleeps for slowTickMillis, so a test can lengthen the tick time and watch
 * the TPS colour in the footer change. The field starts at 0, and tpsColourFollowsTheTickTime sets
 * it back to 0 when it finishes, so the other tests tick at full speed.
 */
package ru.rallania.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.network.protocol.game.ClientboundTabListPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import ru.rallania.core.system.role.PlayerRole;
import ru.rallania.core.system.role.RoleManager;

/** Login and the server's seconds on a dedicated server without a database. */
class LoginTest {
    static MinecraftServer server;
    /**
     * The tick listener reads this value on every Post tick; at 0 it adds no delay.
     */
    static volatile long slowTickMillis;

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load(Dist.DEDICATED_SERVER);
        // The 50 comes back as the maximum in the footer's online count, "/§f50".
        server = new MinecraftServer(50);
        NeoForge.EVENT_BUS.addListener((ServerTickEvent.Post event) -> {
            try {
                Thread.sleep(slowTickMillis);
            } catch (InterruptedException e) {
                // The listener's lambda cannot throw InterruptedException, so the exception is
                // rethrown as an unchecked one.
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Besides returning the name, this asserts that the custom name is visible.
     */
    static String name(ServerPlayer player) {
        assertTrue(player.isCustomNameVisible());
        return player.getCustomName().getString();
    }

    @Test
    void playerIsWelcomedInChat() {
        ServerPlayer player = server.join("Alice", 0);
        // The greeting is the player's first chat line, and joining puts nothing on the action
        // bar.
        assertEquals("Привет, Alice!", player.chat.get(0).getString());
        assertTrue(player.actionBar.isEmpty());
    }

    @Test
    void nameShowsTheRolePrefix() {
        ServerPlayer player = server.join("Bob", 0);
        assertEquals("§7Bob", name(player));
        // The test calls updatePlayerDisplayName itself before reading the name again.
        RoleManager.setRoleForPlayer(player, PlayerRole.ADMIN);
        RoleManager.updatePlayerDisplayName(player);
        assertEquals("§c[ADMIN] §fBob", name(player));
    }

    @Test
    void everyRoleKeepsItsPrefixAtLogin() {
        // The prefixes are looked up by ordinal, so this array must follow the order in which
        // PlayerRole declares its constants.
        String[] prefixes = { "§c[ADMIN] §f", "§6[MOD] §f", "§a[VIP] §f", "§7" };
        for (PlayerRole role : PlayerRole.values()) {
            ServerPlayer player = server.join(role.name(), 0);
            RoleManager.setRoleForPlayer(player, role);
            server.leave(player);
            // Leaving and joining again under the same name must keep the role, even without a
            // database.
            assertEquals(prefixes[role.ordinal()] + role.name(), name(server.join(role.name(), 0)));
        }
    }

    static List<ClientboundTabListPacket> tabLists(ServerPlayer player) {
        // Every sent packet is cast, so this only works while the tab lists are the only packets
        // sent to the player.
        return player.connection.sent.stream().map(ClientboundTabListPacket.class::cast).toList();
    }

    @Test
    void tabListComesEveryTwentyTicks() {
        // Joining with a ping of 35 makes the footer end with "Ping: §f35ms".
        ServerPlayer player = server.join("Carol", 35);
        List<Integer> sentAt = new ArrayList<>();
        // This records the tick at which each new tab list arrives. Over 45 ticks exactly two
        // arrive, 20 ticks apart, and the second one is inspected.
        for (int tick = 1; tick <= 45; tick++) {
            server.tickServer();
            if (tabLists(player).size() > sentAt.size()) {
                sentAt.add(tick);
            }
        }
        assertEquals(2, sentAt.size());
        assertEquals(20, sentAt.get(1) - sentAt.get(0));

        ClientboundTabListPacket tabList = tabLists(player).get(1);
        assertTrue(tabList.header().getString().contains("§fBoar's Server"));
        assertTrue(tabList.header().getString().endsWith("\n§7Версия: §fAlpha 0.0.1"));
        String footer = tabList.footer().getString();
        assertTrue(footer.contains("\n§7TPS: §a20.0"), footer);
        assertTrue(footer.contains("\n§7Онлайн: §f" + server.getPlayerCount() + "§7/§f50"), footer);
        assertTrue(footer.endsWith("\n§7Ping: §f35ms"), footer);
    }

    @Test
    void tpsColourFollowsTheTickTime() {
        ServerPlayer player = server.join("Dave", 0);
        // A tick that sleeps 60 ms cannot run more than about 16.7 times a second, and one that
        // sleeps 70 ms no more than about 14.3. The footer is expected to turn yellow and then
        // red, and green again once the sleep drops to 0. The last value of 0 also leaves later
        // tests unslowed.
        for (long millis : new long[] { 60, 70, 0 }) {
            slowTickMillis = millis;
            // Forty ticks mean at least one new tab list, which comes every 20 ticks, is built
            // under the new timing.
            for (int tick = 0; tick < 40; tick++) {
                server.tickServer();
            }
            String footer = tabLists(player).get(tabLists(player).size() - 1).footer().getString();
            String expected = millis == 60 ? "§e" : millis == 70 ? "§c" : "§a";
            assertTrue(footer.contains("TPS: " + expected), footer);
        }
    }
}
