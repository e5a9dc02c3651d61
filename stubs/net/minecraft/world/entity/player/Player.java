// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private ItemStack mainHand = ItemStack.EMPTY;
    /** What displayClientMessage showed this player, in chat and above the hotbar. */
    public final List<Component> chat = new ArrayList<>();
    public final List<Component> actionBar = new ArrayList<>();

    protected Player(Level level, String name, UUID uuid) {
        super(level, uuid, 20);
        this.name = name;
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        (actionBar ? this.actionBar : chat).add(message);
        System.out.println("[" + name + (actionBar ? ", action bar] " : ", chat] ") + message.getString());
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public void setItemInHand(ItemStack stack) {
        this.mainHand = stack;
    }

    /** Hand damage plus the held item's; when the hit lands, the item's hurtEnemy runs. */
    public void attack(Entity target) {
        if (target instanceof LivingEntity living) {
            float damage = (float) getAttributes().getValue(Attributes.ATTACK_DAMAGE) + mainHand.getItem().getAttackDamage();
            if (living.hurtOrSimulate(damageSources().playerAttack(this), damage)) {
                mainHand.getItem().hurtEnemy(mainHand, living, this);
            }
        }
    }
}
