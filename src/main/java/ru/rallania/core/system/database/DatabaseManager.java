/*
 * Keeps player roles in a MySQL table keyed by player UUID, over plain JDBC. init stores the URL
 * and credentials in static fields, opens a connection and creates the player_roles table if
 * absent; the initialized flag turns true only after that succeeds. Every later call opens its own
 * connection through getConnection and closes it with try-with-resources. Until init has
 * succeeded, reads answer PlayerRole.DEFAULT and writes answer false, so init must run first for
 * anything to persist.
 */
package ru.rallania.core.system.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.rallania.core.system.role.PlayerRole;

public class DatabaseManager {
    private static final Logger LOGGER = Logger.getLogger(DatabaseManager.class.getName());
    
    private static String jdbcUrl;
    private static String username;
    private static String password;
    private static boolean initialized = false;

    public static void init(String host, int port, String database, String user, String pass) {
        jdbcUrl = "jdbc:mysql://" + host + ":" + port + "/" + database + 
                 "?sslMode=VERIFY_IDENTITY&useUnicode=true&characterEncoding=utf8";
        username = user;
        password = pass;

        try (Connection conn = getConnection()) {
            String createTable = 
                "CREATE TABLE IF NOT EXISTS player_roles (" +
                "uuid VARCHAR(36) PRIMARY KEY," +
                "role VARCHAR(20) NOT NULL DEFAULT 'DEFAULT'" +
                ")";
            
            // uuid holds the 36-character UUID string form; role holds an enum constant name of at
            // most 20 characters.
            try (PreparedStatement stmt = conn.prepareStatement(createTable)) {
                stmt.execute();
            }
            
            // Set only after the table exists; any SQLException above skips this line and leaves
            // both other methods short-circuiting.
            initialized = true;
            LOGGER.info("Database connection established successfully");
        } catch (SQLException e) {
            // The failure is logged, not rethrown, so callers learn of it only through later
            // DEFAULT or false answers.
            LOGGER.log(Level.SEVERE, "Failed to initialize database", e);
        }
    }
    
    private static Connection getConnection() throws SQLException {
        return DriverManager.getConnection(jdbcUrl, username, password);
    }
    
    public static PlayerRole getPlayerRole(UUID playerUuid) {
        if (!initialized) {
            return PlayerRole.DEFAULT;
        }
        
        try (Connection conn = getConnection()) {
            String query = "SELECT role FROM player_roles WHERE uuid = ?";
            try (PreparedStatement stmt = conn.prepareStatement(query)) {
                stmt.setString(1, playerUuid.toString());
                
                try (ResultSet rs = stmt.executeQuery()) {
                    // With no row for this UUID, control falls through to the DEFAULT return at
                    // the end.
                    if (rs.next()) {
                        String roleName = rs.getString("role");
                        try {
                            // valueOf matches names exactly, so a stored name that is no constant
                            // of PlayerRole becomes DEFAULT through the catch.
                            return PlayerRole.valueOf(roleName);
                        } catch (IllegalArgumentException e) {
                            return PlayerRole.DEFAULT;
                        }
                    }
                }
            }
        } catch (SQLException e) {
            // Connection or query errors also end in DEFAULT, so callers cannot tell a missing
            // role from a failed read.
            LOGGER.log(Level.WARNING, "Error getting player role", e);
        }
        
        return PlayerRole.DEFAULT;
    }
    
    public static boolean setPlayerRole(UUID playerUuid, PlayerRole role) {
        if (!initialized) {
            return false;
        }
        
        try (Connection conn = getConnection()) {
            // uuid is the primary key, so an existing row takes the UPDATE branch, which uses the
            // third parameter.
            String upsert = 
                "INSERT INTO player_roles (uuid, role) VALUES (?, ?) " +
                "ON DUPLICATE KEY UPDATE role = ?";
            
            try (PreparedStatement stmt = conn.prepareStatement(upsert)) {
                stmt.setString(1, playerUuid.toString());
                stmt.setString(2, role.name());
                stmt.setString(3, role.name());
                
                // True when the driver counts at least one affected row; SQL errors return false
                // from the catch instead.
                return stmt.executeUpdate() > 0;
            }
        } catch (SQLException e) {
            LOGGER.log(Level.WARNING, "Error setting player role", e);
            return false;
        }
    }
}
