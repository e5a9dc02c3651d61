// Stand-in of the game and loader (Minecraft 1.21.5, NeoForge) for running this mod here; not their code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** The entities of the world; no blocks, no physics. */
public class ServerLevel extends Level {
    private final List<Entity> entities = new ArrayList<>();

    @Override
    public boolean isClientSide() {
        return false;
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    /** Ticks the effects of the living; the dead leave the world. */
    public void tick() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity instanceof LivingEntity living) {
                if (living.isAlive()) {
                    living.tickEffects(this);
                }
                if (!living.isAlive()) {
                    entities.remove(entity);
                }
            }
        }
    }
}
