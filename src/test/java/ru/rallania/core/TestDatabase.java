/*
 * Opens a new MySQL connection for each call, built from the db.* system properties or their
 * defaults, and closes it when the call ends. storeRole creates the player_roles table if needed,
 * then upserts one player's role; storedRole reads that role back by uuid.
 */
package ru.rallania.core;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** The test database named by the db.* properties, used as a server owner would use it. */
class TestDatabase {
    static final String HOST = System.getProperty("db.host", "localhost");
    /**
     * Integer.getInteger falls back to 3306 when the property is unset or is not an integer.
     */
    static final int PORT = Integer.getInteger("db.port", 3306);
    static final String NAME = System.getProperty("db.name", "core_test");
    static final String USER = System.getProperty("db.user", "core");
    static final String PASSWORD = System.getProperty("db.password", "core");

    static Connection connect() throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://" + HOST + ":" + PORT + "/" + NAME + "?sslMode=VERIFY_IDENTITY", USER, PASSWORD);
    }

    /**
     * Binds each value as a string to the placeholders in order, so the number of values must
     * match the ? marks in sql.
     */
    static void update(String sql, String... values) throws SQLException {
        try (Connection connection = connect(); PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setString(i + 1, values[i]);
            }
            statement.executeUpdate();
        }
    }

    static void storeRole(String uuid, String role) throws SQLException {
        // The table is created first so the REPLACE below also works on an empty database; IF NOT
        // EXISTS makes repeated calls harmless.
        update("CREATE TABLE IF NOT EXISTS player_roles (uuid VARCHAR(36) PRIMARY KEY, role VARCHAR(20) NOT NULL DEFAULT 'DEFAULT')");
        update("REPLACE INTO player_roles (uuid, role) VALUES (?, ?)", uuid, role);
    }

    static String storedRole(String uuid) throws SQLException {
        try (Connection connection = connect();
                PreparedStatement statement = connection.prepareStatement("SELECT role FROM player_roles WHERE uuid = ?")) {
            statement.setString(1, uuid);
            try (ResultSet result = statement.executeQuery()) {
                // uuid is the primary key, so at most one row comes back; the result is null when
                // the player has no stored role.
                return result.next() ? result.getString(1) : null;
            }
        }
    }
}
