/*
 * Holds the client's copy of the player's attributes in one static field and forwards each read to
 * it. updateAttributes replaces the whole object, so readers see new values on their next call;
 * before any update, reads come from a freshly constructed PlayerAttributes.
 */
package ru.rallania.core.system.rpg.client;

import ru.rallania.core.system.rpg.common.AttributeType;
import ru.rallania.core.system.rpg.common.PlayerAttributes;

public class ClientAttributesData {
    private static PlayerAttributes clientAttributes = new PlayerAttributes();
    
    public static void updateAttributes(PlayerAttributes attributes) {
        // Keeps the passed reference rather than a copy, so later changes to that object are
        // visible here too.
        clientAttributes = attributes;
    }
    
    public static PlayerAttributes getAttributes() {
        return clientAttributes;
    }
    
    public static int getAttribute(AttributeType type) {
        return clientAttributes.getAttribute(type);
    }
    
    public static int getLevel() {
        return clientAttributes.getLevel();
    }
    
    public static int getExperience() {
        return clientAttributes.getExperience();
    }
    
    public static int getAvailablePoints() {
        return clientAttributes.getAvailablePoints();
    }
    
    public static float getLevelProgress() {
        return clientAttributes.getLevelProgress();
    }
    
    public static int getExperienceToNextLevel() {
        return clientAttributes.getExperienceToNextLevel();
    }
}
