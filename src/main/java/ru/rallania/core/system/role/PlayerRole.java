package ru.rallania.core.system.role;

/**
 * Роли игроков. DatabaseManager хранит их по name(), поэтому имена констант не меняются.
 */
public enum PlayerRole {
    ADMIN("§c[ADMIN] §f"),
    MODERATOR("§6[MOD] §f"),
    VIP("§a[VIP] §f"),
    DEFAULT("§7");

    private final String prefix;

    PlayerRole(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }
}
