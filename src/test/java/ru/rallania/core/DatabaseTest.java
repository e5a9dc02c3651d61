/*
 * Writes a config file that enables the database with TestDatabase's connection values before the
 * mod loads, so the load connects to that database. The tests then check that a stored role is
 * shown at login and that a role set in game is stored. removeConfig deletes the file afterwards
 * so that later classes load without a database.
 */
package ru.rallania.core;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import ru.rallania.core.system.role.PlayerRole;
import ru.rallania.core.system.role.RoleManager;

/** A dedicated server whose config file, edited by its owner, turns the database on. */
class DatabaseTest {
    static MinecraftServer server;

    @BeforeAll
    static void load() throws Exception {
        Files.createDirectories(ServerLoadTest.CONFIG.getParent());
        // The TOML uses the [database] section and the same keys that ServerLoadTest finds in the
        // default file, with the strings quoted and the port left bare.
        Files.writeString(ServerLoadTest.CONFIG, "[database]\nenabled = true\nhost = \"" + TestDatabase.HOST + "\"\nport = "
                + TestDatabase.PORT + "\ndatabase = \"" + TestDatabase.NAME + "\"\nusername = \"" + TestDatabase.USER
                + "\"\npassword = \"" + TestDatabase.PASSWORD + "\"\n");
        // Dropping the table gives every run an empty start; storedRoleShowsAtLogin asserts that
        // no row exists before it stores one.
        TestDatabase.update("DROP TABLE IF EXISTS player_roles");
        ModLoader.load(Dist.DEDICATED_SERVER);
        server = new MinecraftServer(20);
    }

    /** Later test classes load the mod without a database. */
    @AfterAll
    static void removeConfig() throws Exception {
        Files.delete(ServerLoadTest.CONFIG);
    }

    static String uuid(String name) {
        // This builds a name-based UUID from "OfflinePlayer:" plus the name, the UUID an
        // offline-mode player of that name gets, so the rows match the joining players.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }

    @Test
    void storedRoleShowsAtLogin() throws Exception {
        assertNull(TestDatabase.storedRole(uuid("Moder")));
        TestDatabase.storeRole(uuid("Moder"), "MODERATOR");
        // The role stored before the join becomes the prefix of the player's shown name.
        assertEquals("§6[MOD] §fModer", server.join("Moder", 0).getCustomName().getString());
    }

    @Test
    void roleSetInGameIsStored() throws Exception {
        ServerPlayer player = server.join("Patron", 0);
        RoleManager.setRoleForPlayer(player, PlayerRole.VIP);
        assertEquals("VIP", TestDatabase.storedRole(uuid("Patron")));
    }
}
