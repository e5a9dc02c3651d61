package ru.rallania.core.system.rpg.common;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;

/**
 * Класс для хранения и управления атрибутами игрока
 * Использует паттерн Data Attachments для автоматического сохранения
 */
public class PlayerAttributes implements INBTSerializable<CompoundTag> {
    
    /**
     * The constructor fills every type, so the getOrDefault fallback below only covers a null key.
     */
    private final Map<AttributeType, Integer> attributes = new EnumMap<>(AttributeType.class);
    private int level = 1;
    private int experience = 0;
    private int availablePoints = 0;
    
    // Базовые значения атрибутов
    public static final int BASE_ATTRIBUTE_VALUE = 10;
    public static final int BASE_EXP_REQUIREMENT = 100;
    public static final double EXP_MULTIPLIER = 1.5;

    public PlayerAttributes() {
        initializeDefaultAttributes();
    }

    private void initializeDefaultAttributes() {
        for (AttributeType type : AttributeType.values()) {
            attributes.put(type, BASE_ATTRIBUTE_VALUE);
        }
    }
    
    /**
     * Устанавливает уровень игрока
     */
    public void setLevel(int level) {
        this.level = Math.max(1, level);
    }
    
    /**
     * Устанавливает опыт игрока
     */
    public void setExperience(int experience) {
        this.experience = Math.max(0, experience);
    }

    /**
     * Устанавливает доступные очки атрибутов
     */
    public void setAvailablePoints(int availablePoints) {
        this.availablePoints = Math.max(0, availablePoints);
    }

    /**
     * Получает значение атрибута
     */
    public int getAttribute(AttributeType type) {
        return attributes.getOrDefault(type, BASE_ATTRIBUTE_VALUE);
    }

    /**
     * Устанавливает значение атрибута
     */
    public void setAttribute(AttributeType type, int value) {
        // Values are floored at 0 but have no upper bound.
        attributes.put(type, Math.max(0, value));
    }

    /**
     * Увеличивает атрибут на указанное значение
     */
    public void addAttribute(AttributeType type, int amount) {
        int current = getAttribute(type);
        // A negative amount lowers the attribute, but setAttribute stops it at 0.
        setAttribute(type, current + amount);
    }

    /**
     * Получает текущий уровень игрока
     */
    public int getLevel() {
        return level;
    }

    /**
     * Получает текущий опыт
     */
    public int getExperience() {
        return experience;
    }

    /**
     * Получает количество доступных очков атрибутов
     */
    public int getAvailablePoints() {
        return availablePoints;
    }

    /**
     * Добавляет очки атрибутов
     */
    public void addAvailablePoints(int points) {
        // Unlike setAvailablePoints, this adds without clamping, so a negative argument can take
        // the total below 0.
        availablePoints += points;
    }

    /**
     * Тратит очки атрибутов
     */
    public boolean spendPoints(int points) {
        // On failure the balance is left unchanged.
        if (availablePoints >= points) {
            availablePoints -= points;
            return true;
        }
        return false;
    }

    /**
     * Добавляет опыт и проверяет повышение уровня
     */
    public boolean addExperience(int exp) {
        // Experience is a running total and is never reset on level-up. The thresholds below are
        // cumulative too.
        this.experience += exp;
        // One gain can cross several thresholds, and every level crossed is granted.
        return checkLevelUp();
    }
    
    /**
     * Проверяет и обрабатывает повышение уровня
     */
    private boolean checkLevelUp() {
        int requiredExp = getRequiredExperienceForLevel(level + 1);
        if (experience >= requiredExp) {
            levelUp();
            // The next threshold may be covered too.
            checkLevelUp();
            return true;
        }
        return false;
    }
    
    /**
     * Повышает уровень игрока
     */
    private void levelUp() {
        level++;
        int pointsGained = getAttributePointsPerLevel();
        availablePoints += pointsGained;
        
        // Небольшой шанс на случайное улучшение атрибута
        if (Math.random() < 0.1) {
            // The index is always in [0, length). This bonus comes on top of the normal points and
            // is not deducted from them.
            AttributeType randomAttribute = AttributeType.values()[(int)(Math.random() * AttributeType.values().length)];
            addAttribute(randomAttribute, 1);
        }
    }
    
    /**
     * Получает количество очков за уровень
     */
    public int getAttributePointsPerLevel() {
        return 2; // 2 очка за уровень
    }
    
    /**
     * Получает опыт, необходимый для достижения указанного уровня
     */
    public int getRequiredExperienceForLevel(int targetLevel) {
        // Levels 1 and below need no experience.
        if (targetLevel <= 1) {
            return 0;
        }
        
        int totalExp = 0;
        for (int i = 2; i <= targetLevel; i++) {
            // Each step is truncated before summing. Level 2 needs 100, level 3 needs 100+150=250,
            // level 4 needs 250+225=475, and level 5 needs 475+337=812.
            totalExp += (int)(BASE_EXP_REQUIREMENT * Math.pow(EXP_MULTIPLIER, i - 2));
        }
        return totalExp;
    }
    
    /**
     * Получает опыт до следующего уровня
     */
    public int getExperienceToNextLevel() {
        int requiredForNext = getRequiredExperienceForLevel(level + 1);
        return Math.max(0, requiredForNext - experience);
    }
    
    /**
     * Получает долю прогресса текущего уровня (от 0 до 1)
     */
    public float getLevelProgress() {
        // The total for level 1 is 0, so the general branch would give the same result.
        if (level == 1) {
            int requiredForNext = getRequiredExperienceForLevel(2);
            return (float) experience / requiredForNext;
        }
        
        int requiredForCurrent = getRequiredExperienceForLevel(level);
        int requiredForNext = getRequiredExperienceForLevel(level + 1);
        int expInCurrentLevel = experience - requiredForCurrent;
        int expNeededForLevel = requiredForNext - requiredForCurrent;
        
        // At level 2 (250 needed for the next level) with 175 experience, the result is
        // 75/150 = 0.5.
        return (float) expInCurrentLevel / expNeededForLevel;
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        
        // Сохраняем атрибуты
        CompoundTag attributesTag = new CompoundTag();
        for (Map.Entry<AttributeType, Integer> entry : attributes.entrySet()) {
            attributesTag.putInt(entry.getKey().getId(), entry.getValue());
        }
        tag.put("attributes", attributesTag);
        
        // Сохраняем уровень и опыт
        tag.putInt("level", level);
        tag.putInt("experience", experience);
        tag.putInt("availablePoints", availablePoints);
        
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        if (tag.contains("attributes")) {
            // Only keys that are present overwrite the map. Missing attributes keep their current
            // values. Attribute values are not clamped on load.
            CompoundTag attributesTag = tag.getCompound("attributes").get();
            for (AttributeType type : AttributeType.values()) {
                if (attributesTag.contains(type.getId())) {
                    attributes.put(type, attributesTag.getInt(type.getId()).get());
                }
            }
        }
        
        if (tag.contains("level")) {
            level = tag.getInt("level").get();
        }
        
        if (tag.contains("experience")) {
            experience = tag.getInt("experience").get();
        }
        
        if (tag.contains("availablePoints")) {
            availablePoints = tag.getInt("availablePoints").get();
        }

        // Валидация данных
        if (level < 1) level = 1;
        if (experience < 0) experience = 0;
        if (availablePoints < 0) availablePoints = 0;
    }

    // Метод для получения всех атрибутов
    public Map<AttributeType, Integer> getAllAttributes() {
        // This returns a copy, so callers cannot change the internal map.
        return new EnumMap<>(attributes);
    }
}
