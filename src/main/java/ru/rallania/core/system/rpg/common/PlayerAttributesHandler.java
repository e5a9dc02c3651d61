package ru.rallania.core.system.rpg.common;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

import ru.rallania.core.system.rpg.network.AttributesSyncPacket;
import ru.rallania.core.system.rpg.network.RPGNetworkHandler;

/**
 * Обработчик событий для атрибутов игрока
 * Управляет начислением опыта и синхронизацией с клиентом
 */
@EventBusSubscriber(modid = "core")
public class PlayerAttributesHandler {
    
    /**
     * Обрабатывает вход игрока в мир - синхронизирует атрибуты
     */
    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // The attachment lives on the server, so only ServerPlayer instances are synced.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            syncPlayerAttributes(serverPlayer);
        }
    }
    
    /**
     * Обрабатывает возрождение игрока - синхронизирует атрибуты
     */
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Respawn creates a new player entity holding the copied data, so the client must be
        // resent the full state.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            syncPlayerAttributes(serverPlayer);
        }
    }
    
    /**
     * Обрабатывает убийство мобов - начисляет опыт
     */
    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        // getEntity is the responsible entity, so kills by projectiles the player fired also
        // count.
        if (event.getSource().getEntity() instanceof ServerPlayer player) {
            Entity killedEntity = event.getEntity();
            int expGained = calculateExperienceFromEntity(killedEntity);
            
            // A zero reward skips the update and the sync packet.
            if (expGained > 0) {
                addExperienceToPlayer(player, expGained);
            }
        }
    }
    
    /**
     * Обрабатывает ломание блоков - начисляет опыт
     */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getPlayer() instanceof ServerPlayer serverPlayer) {
            // Only the exact blocks listed give experience. Deepslate ore variants give 0.
            int expGained = calculateExperienceFromBlock(event.getState());
            
            if (expGained > 0) {
                addExperienceToPlayer(serverPlayer, expGained);
            }
        }
    }
    
    /**
     * Синхронизирует атрибуты игрока с клиентом
     */
    public static void syncPlayerAttributes(ServerPlayer player) {
        PlayerAttributes attributes = player.getData(PlayerAttributesAttachment.PLAYER_ATTRIBUTES);
        RPGNetworkHandler.sendToPlayer(new AttributesSyncPacket(attributes), player);
    }
    
    /**
     * Добавляет опыт игроку и уведомляет о повышении уровня
     */
    public static void addExperienceToPlayer(ServerPlayer player, int experience) {
        PlayerAttributes attributes = player.getData(PlayerAttributesAttachment.PLAYER_ATTRIBUTES);
        // This is true only when a threshold was crossed; the message names the level reached.
        boolean leveledUp = attributes.addExperience(experience);
        
        if (leveledUp) {
            // true shows the message above the hotbar instead of in chat.
            player.displayClientMessage(
                Component.literal("§6Поздравляем! Вы достигли " + attributes.getLevel() + " уровня!"), 
                true
            );
        }
        
        // Синхронизируем изменения с клиентом
        syncPlayerAttributes(player);
    }
    
    /**
     * Вычисляет количество опыта за убийство сущности
     */
    private static int calculateExperienceFromEntity(Entity entity) {
        // Monsters are checked first. Any other living entity that is not an Animal gives no
        // experience.
        if (entity instanceof Monster) {
            return 10; // 10 опыта за моба
        } else if (entity instanceof Animal) {
            return 2;  // 2 опыта за животное
        }
        return 0;
    }
    
    /**
     * Вычисляет количество опыта за ломание блока
     */
    private static int calculateExperienceFromBlock(BlockState blockState) {
        if (blockState.is(Blocks.DIAMOND_ORE)) {
            return 5;
        } else if (blockState.is(Blocks.IRON_ORE)) {
            return 3;
        } else if (blockState.is(Blocks.COAL_ORE)) {
            return 1;
        }
        return 0;
    }
}
