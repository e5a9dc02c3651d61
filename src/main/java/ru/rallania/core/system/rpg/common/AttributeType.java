/*
 * Defines the four character attributes, each with a lowercase id, a Russian display name and a
 * description. The id doubles as the serialized name through StringRepresentable, and fromId maps
 * a stored id back to its constant.
 */
package ru.rallania.core.system.rpg.common;

import net.minecraft.util.StringRepresentable;

/**
 * Перечисление базовых атрибутов персонажа с поддержкой сериализации
 */
public enum AttributeType implements StringRepresentable {
    STRENGTH("strength", "Сила", "Увеличивает физический урон"),
    DEXTERITY("dexterity", "Ловкость", "Увеличивает скорость атаки и точность"),
    INTELLIGENCE("intelligence", "Интеллект", "Увеличивает магический урон и ману"),
    CHARISMA("charisma", "Харизма", "Увеличивает опыт и торговые возможности");

    private final String id;
    private final String displayName;
    private final String description;

    AttributeType(String id, String displayName, String description) {
        this.id = id;
        this.displayName = displayName;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String getSerializedName() {
        // Returns the same value as getId, so the serialized form and fromId lookups share one
        // key.
        return id;
    }

    public static AttributeType fromId(String id) {
        for (AttributeType type : values()) {
            if (type.id.equals(id)) {
                return type;
            }
        }
        // Any id matching no constant, null included, yields STRENGTH instead of an error, so an
        // unknown saved value silently becomes strength.
        return STRENGTH; // Default fallback
    }
}
