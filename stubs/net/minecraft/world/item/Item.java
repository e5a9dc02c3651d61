// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final Rarity rarity;
    private final ToolMaterial material;
    private final float attackDamage;
    private final float attackSpeed;
    private final int maxDamage;
    private final TagKey<Item> repairTag;
    private final Item repairItem;

    public Item(Properties properties) {
        this.rarity = properties.rarity;
        this.material = properties.material;
        this.attackDamage = properties.attackDamage;
        this.attackSpeed = properties.attackSpeed;
        this.maxDamage = properties.maxDamage;
        this.repairTag = properties.repairTag;
        this.repairItem = properties.repairItem;
    }

    /** Called when a player's hit with this item lands. */
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
    }

    public Rarity getRarity() {
        return rarity;
    }

    public ToolMaterial getToolMaterial() {
        return material;
    }

    /** What the item adds to the hand's attack damage. */
    public float getAttackDamage() {
        return attackDamage;
    }

    public float getAttackSpeed() {
        return attackSpeed;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    /** True for the item given to repairable, or an item of the material's repair tag. */
    public boolean isValidRepairItem(ItemStack repairStack) {
        return repairStack.getItem() == repairItem || (repairTag != null && repairStack.is(repairTag));
    }

    @Override
    public Item asItem() {
        return this;
    }

    public static class Properties {
        private Rarity rarity = Rarity.COMMON;
        private ToolMaterial material;
        private float attackDamage;
        private float attackSpeed;
        private int maxDamage;
        private TagKey<Item> repairTag;
        private Item repairItem;

        public Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        /** A sword of the material: its damage gets the material's bonus, its durability and repair tag are the material's. */
        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            this.material = material;
            this.attackDamage = attackDamage + material.attackDamageBonus();
            this.attackSpeed = attackSpeed;
            this.maxDamage = material.durability();
            this.repairTag = material.repairItems();
            return this;
        }

        public Properties repairable(Item item) {
            this.repairItem = item;
            return this;
        }
    }
}
