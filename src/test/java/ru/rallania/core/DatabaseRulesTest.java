/*
 * Tests DatabaseManager's static connection state in a fixed order, which OrderAnnotation
 * enforces. The first test must run before any init succeeds, and the second then makes the
 * working init that later calls depend on. Rows are written and read straight through
 * TestDatabase, so the tests can compare the stored data with what the manager reports.
 */
package ru.rallania.core;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;
import java.util.UUID;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import ru.rallania.core.system.database.DatabaseManager;
import ru.rallania.core.system.role.PlayerRole;

/** DatabaseManager's answers before init, after failed inits, then on a working database over TLS. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DatabaseRulesTest {
    /**
     * A single random UUID is shared by both tests, so the ADMIN row stored in the first test is
     * the one read back in the second.
     */
    static final UUID ADMIN = UUID.randomUUID();

    static void init(String password) {
        DatabaseManager.init(TestDatabase.HOST, TestDatabase.PORT, TestDatabase.NAME, TestDatabase.USER, password);
    }

    @Test
    @Order(1)
    void inertBeforeInitAndAfterAFailedOne() throws Exception {
        // The row is written directly, so getting DEFAULT back shows that the manager does not
        // consult the database before init.
        TestDatabase.storeRole(ADMIN.toString(), "ADMIN");
        assertEquals(PlayerRole.DEFAULT, DatabaseManager.getPlayerRole(ADMIN));
        assertFalse(DatabaseManager.setPlayerRole(ADMIN, PlayerRole.VIP));

        // Two inits fail, first on a wrong password and then on an address that the certificate
        // does not cover. Afterwards the manager still answers DEFAULT and refuses writes, and the
        // stored row stays ADMIN.
        init(TestDatabase.PASSWORD + "-wrong");
        // The same server by its address, which its certificate does not name.
        DatabaseManager.init(InetAddress.getLoopbackAddress().getHostAddress(), TestDatabase.PORT, TestDatabase.NAME,
                TestDatabase.USER, TestDatabase.PASSWORD);
        assertEquals(PlayerRole.DEFAULT, DatabaseManager.getPlayerRole(ADMIN));
        assertFalse(DatabaseManager.setPlayerRole(ADMIN, PlayerRole.VIP));
        assertEquals("ADMIN", TestDatabase.storedRole(ADMIN.toString()));
    }

    @Test
    @Order(2)
    void readsAndOverwritesRoles() throws Exception {
        init(TestDatabase.PASSWORD);
        assertEquals(PlayerRole.ADMIN, DatabaseManager.getPlayerRole(ADMIN));
        assertEquals(PlayerRole.DEFAULT, DatabaseManager.getPlayerRole(UUID.randomUUID()));

        UUID king = UUID.randomUUID();
        // A stored role name that matches no PlayerRole constant reads back as DEFAULT.
        TestDatabase.storeRole(king.toString(), "KING");
        assertEquals(PlayerRole.DEFAULT, DatabaseManager.getPlayerRole(king));

        // setPlayerRole overwrites the existing row for this UUID instead of failing on it.
        assertTrue(DatabaseManager.setPlayerRole(ADMIN, PlayerRole.VIP));
        assertEquals(PlayerRole.VIP, DatabaseManager.getPlayerRole(ADMIN));
    }
}
