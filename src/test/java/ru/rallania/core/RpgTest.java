/*
 * Exercises the RPG attribute system in a singleplayer game: experience from kills and mining,
 * level-ups, the attributes screen, the upgrade packets, keeping the attributes across a rejoin
 * and a death, and the network codecs. Each test joins a player under its own name, so their
 * attributes never mix. The server's values are read from the player's data attachment, and the
 * client's copy from ClientAttributesData, which the sync packets fill. The last tests work on
 * PlayerAttributes and the codecs directly, without a player.
 */
package ru.rallania.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import ru.rallania.core.system.rpg.client.AttributesScreen;
import ru.rallania.core.system.rpg.client.ClientAttributesData;
import ru.rallania.core.system.rpg.common.AttributeType;
import ru.rallania.core.system.rpg.common.PlayerAttributes;
import ru.rallania.core.system.rpg.common.PlayerAttributesAttachment;
import ru.rallania.core.system.rpg.common.PlayerAttributesHandler;
import ru.rallania.core.system.rpg.network.AttributeBatchUpgradePacket;
import ru.rallania.core.system.rpg.network.AttributeUpgradePacket;
import ru.rallania.core.system.rpg.network.AttributesSyncPacket;
import ru.rallania.core.system.rpg.network.RPGNetworkHandler;

/** The RPG system in a singleplayer game: each test plays as a player of its own. */
class RpgTest {
    static MinecraftServer server;

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load(Dist.CLIENT);
        server = new MinecraftServer(20);
    }

    static ServerPlayer join(String name) {
        return Minecraft.getInstance().joinWorld(server, name);
    }

    static PlayerAttributes attributes(ServerPlayer player) {
        // The server-side attributes are stored in the player's data attachment.
        return player.getData(PlayerAttributesAttachment.PLAYER_ATTRIBUTES);
    }

    static String lastActionBar(ServerPlayer player) {
        // This returns the newest action-bar text and throws if none has been shown.
        return player.actionBar.get(player.actionBar.size() - 1).getString();
    }

    static void kill(ServerPlayer player, LivingEntity target) {
        // The black_unicorn deals 1027 damage, so a single hit kills; the assertion confirms that
        // the target died.
        player.setItemInHand(new ItemStack(BuiltInRegistries.ITEM.getValue(LoadTest.id("black_unicorn"))));
        player.attack(target);
        assertFalse(target.isAlive());
    }

    @Test
    void killsAndMiningGiveExperienceAndLevels() {
        ServerPlayer player = join("Hunter");
        kill(player, new Zombie(player.level()));
        kill(player, new Cow(player.level()));
        // Killing another player also counts as a kill.
        kill(player, join("Victim"));
        Zombie bled = new Zombie(player.level());
        // This zombie dies to a mob attack rather than to the player.
        bled.hurtOrSimulate(bled.damageSources().mobAttack(bled), 100);
        for (Block block : List.of(Blocks.DIAMOND_ORE, Blocks.IRON_ORE, Blocks.COAL_ORE, Blocks.DEEPSLATE_DIAMOND_ORE, Blocks.STONE)) {
            player.breakBlock(block);
        }
        // The expected 21 is the sum of the awards from the kills and the broken blocks. No
        // action-bar text appears because the total is still below the 100 needed for level 2.
        assertEquals(10 + 2 + 5 + 3 + 1, attributes(player).getExperience());
        assertTrue(player.actionBar.isEmpty());

        // Starting from 21, eight zombie kills bring the total to 101, as the client copy shows
        // below. That makes each zombie kill worth 10 and crosses the 100 needed for level 2,
        // which grants 2 points.
        for (int i = 0; i < 8; i++) {
            kill(player, new Zombie(player.level()));
        }
        assertEquals(2, attributes(player).getLevel());
        assertEquals(2, attributes(player).getAvailablePoints());
        assertEquals("§6Поздравляем! Вы достигли 2 уровня!", lastActionBar(player));
        // The level-up also updates the client's copy of the attributes.
        assertEquals(101, ClientAttributesData.getExperience());
        assertEquals(2, ClientAttributesData.getLevel());
    }

    static void click(String label, int index) {
        // skip(index) picks the index-th button with that label. For "+" and "-", index 0 is the
        // strength row and index 1 the dexterity row, as the results after Подтвердить show.
        Button button = Minecraft.getInstance().screen.getWidgets().stream()
                .filter(b -> b.getMessage().getString().equals(label)).skip(index).findFirst().orElseThrow();
        // The click lands one pixel inside the button's top-left corner, with mouse button 0.
        Minecraft.getInstance().screen.mouseClicked(button.getX() + 1, button.getY() + 1, 0);
    }

    static List<String> shown() {
        // Each call renders a new frame and returns the texts drawn in the order they were drawn.
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.getInstance().screen.render(graphics, 0, 0, 0);
        return graphics.texts.stream().map(GuiGraphics.Text::text).toList();
    }

    @Test
    void screenStagesPointsAndConfirmsThem() {
        ServerPlayer player = join("Reader");
        // 175 experience means level 2, 75 short of the 250 needed for level 3, and 2 points.
        // Progress is 75 out of the 150 between the two levels, which is 50%.
        PlayerAttributesHandler.addExperienceToPlayer(player, 175);
        int strength = attributes(player).getAttribute(AttributeType.STRENGTH);
        int dexterity = attributes(player).getAttribute(AttributeType.DEXTERITY);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.pressKey(GLFW.GLFW_KEY_R);
        assertInstanceOf(AttributesScreen.class, minecraft.screen);
        assertTrue(shown().containsAll(List.of("Уровень: 2", "Опыт: 175", "До следующего: 75", "Очки: 2", "50.0%",
                "Сила:", "Ловкость:", "Интеллект:", "Харизма:", "10")), shown().toString());
        GuiGraphics frame = new GuiGraphics();
        minecraft.screen.render(frame, 0, 0, 0);
        // The world's background, then the panel, both under the buttons drawn after them.
        assertEquals(List.of(0xC0101010, 0xE0101010), frame.fills.stream().map(GuiGraphics.Fill::color).toList().subList(0, 2));

        // The first two clicks stage one point on strength and one on dexterity, which uses both
        // points. The third click finds no point left and changes nothing, so the screen shows
        // "Очки: 0", "Потрачено: 2" and " (+1)".
        click("+", 0);
        click("+", 1);
        click("+", 1);
        assertTrue(shown().containsAll(List.of("Очки: 0", "Потрачено: 2", " (+1)")));
        // Removing the dexterity point frees it, and strength takes it, so strength is staged at
        // +2 and dexterity at 0 before the confirm.
        click("-", 1);
        click("+", 0);
        // The confirm sends all the staged changes at once. The server applies them, spends both
        // points and reports the count on the action bar.
        click("Подтвердить", 0);
        assertEquals(strength + 2, attributes(player).getAttribute(AttributeType.STRENGTH));
        assertEquals(dexterity, attributes(player).getAttribute(AttributeType.DEXTERITY));
        assertEquals(0, attributes(player).getAvailablePoints());
        assertEquals("§aХарактеристики обновлены! Потрачено очков: 2", lastActionBar(player));
        assertTrue(shown().containsAll(List.of("Очки: 0", String.valueOf(strength + 2))));

        // Pressing R while the screen is open closes it.
        minecraft.pressKey(GLFW.GLFW_KEY_R);
        assertNull(minecraft.screen);
    }

    @Test
    void batchUpgradeRefusesMissingPointsAndIgnoresNegatives() {
        ServerPlayer player = join("Spender");
        PlayerAttributesHandler.addExperienceToPlayer(player, 100);
        int strength = attributes(player).getAttribute(AttributeType.STRENGTH);
        int charisma = attributes(player).getAttribute(AttributeType.CHARISMA);
        // Three points are asked for while only 2 are held, so the request is refused as a whole
        // and nothing changes.
        RPGNetworkHandler.sendToServer(new AttributeBatchUpgradePacket(Map.of(AttributeType.STRENGTH, 3)));
        assertEquals("§cНедостаточно очков характеристик! Нужно: 3, доступно: 2", lastActionBar(player));
        assertEquals(strength, attributes(player).getAttribute(AttributeType.STRENGTH));
        assertEquals(2, attributes(player).getAvailablePoints());

        // The negative charisma entry is ignored, while the strength point is applied and costs
        // one of the 2 points.
        RPGNetworkHandler.sendToServer(new AttributeBatchUpgradePacket(Map.of(AttributeType.STRENGTH, 1, AttributeType.CHARISMA, -5)));
        assertEquals(strength + 1, attributes(player).getAttribute(AttributeType.STRENGTH));
        assertEquals(charisma, attributes(player).getAttribute(AttributeType.CHARISMA));
        assertEquals(1, attributes(player).getAvailablePoints());
    }

    @Test
    void onePointUpgradeSpendsAPointOrRefuses() {
        ServerPlayer player = join("Thinker");
        // With no points the upgrade is refused, and intelligence stays at its starting value of
        // 10.
        RPGNetworkHandler.sendToServer(new AttributeUpgradePacket(AttributeType.INTELLIGENCE));
        assertEquals("§cНет доступных очков характеристик!", lastActionBar(player));
        assertEquals(10, attributes(player).getAttribute(AttributeType.INTELLIGENCE));

        PlayerAttributesHandler.addExperienceToPlayer(player, 100);
        int intelligence = attributes(player).getAttribute(AttributeType.INTELLIGENCE);
        RPGNetworkHandler.sendToServer(new AttributeUpgradePacket(AttributeType.INTELLIGENCE));
        assertEquals("§aИнтеллект увеличена до " + (intelligence + 1), lastActionBar(player));
        // Reaching 100 experience gave 2 points; one has been spent, and the client's copy shows
        // the one left.
        assertEquals(1, ClientAttributesData.getAvailablePoints());
    }

    @Test
    void attributesLastThroughRejoinAndDeath() {
        ServerPlayer player = join("Keeper");
        // 260 experience reaches level 3, since the threshold is 250.
        PlayerAttributesHandler.addExperienceToPlayer(player, 260);
        server.leave(player);
        // The client's copy is reset, so the 260 it shows after rejoining has to come from a new
        // sync.
        ClientAttributesData.updateAttributes(new PlayerAttributes());

        player = join("Keeper");
        assertEquals(260, attributes(player).getExperience());
        assertEquals(260, ClientAttributesData.getExperience());

        player.hurtOrSimulate(player.damageSources().mobAttack(player), 100);
        // The client's copy is reset again, so the 260 it shows afterwards proves that the respawn
        // synced it.
        ClientAttributesData.updateAttributes(new PlayerAttributes());
        ServerPlayer respawned = server.respawn(player);
        assertEquals(3, attributes(respawned).getLevel());
        assertEquals(260, ClientAttributesData.getExperience());
    }

    @Test
    void levelsNeedCumulativeThresholdsAndOneGainCanCrossSeveral() {
        PlayerAttributes attributes = new PlayerAttributes();
        // The thresholds add up step by step: the gaps are 100, 150, 225 and 337, each 1.5 times
        // the one before it, rounded down from 337.5.
        assertEquals(List.of(0, 100, 250, 475, 812), List.of(attributes.getRequiredExperienceForLevel(1),
                attributes.getRequiredExperienceForLevel(2), attributes.getRequiredExperienceForLevel(3),
                attributes.getRequiredExperienceForLevel(4), attributes.getRequiredExperienceForLevel(5)));
        assertEquals(0f, attributes.getLevelProgress());
        attributes.addExperience(50);
        assertEquals(0.5f, attributes.getLevelProgress());
        // 50 plus 275 makes 325, which crosses both 100 and 250 in one gain. That gives level 3
        // and 4 points, 2 for each level.
        assertTrue(attributes.addExperience(275));
        assertEquals(3, attributes.getLevel());
        assertEquals(4, attributes.getAvailablePoints());
        // Progress is (325 − 250) / (475 − 250) = 75/225, and 475 − 325 = 150 experience is left
        // to the next level.
        assertEquals(75f / 225, attributes.getLevelProgress());
        // Adding 0 reaches no new level and returns false.
        assertFalse(attributes.addExperience(0));
        assertEquals(150, attributes.getExperienceToNextLevel());
    }

    @Test
    void spendingMorePointsThanHeldChangesNothing() {
        PlayerAttributes attributes = new PlayerAttributes();
        attributes.addAvailablePoints(2);
        // Asking for more points than are held returns false and leaves the count untouched.
        assertFalse(attributes.spendPoints(3));
        assertEquals(2, attributes.getAvailablePoints());
        assertTrue(attributes.spendPoints(2));
        assertEquals(0, attributes.getAvailablePoints());
    }

    static <T> T roundTrip(StreamCodec<RegistryFriendlyByteBuf, T> codec, T value) {
        // Each round trip uses a new buffer. Requiring zero readable bytes after decoding shows
        // that the decoder read exactly what the encoder wrote.
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        codec.encode(buffer, value);
        T decoded = codec.decode(buffer);
        assertEquals(0, buffer.readableBytes());
        return decoded;
    }

    @Test
    void codecsCarryEveryValue() {
        PlayerAttributes sent = new PlayerAttributes();
        sent.setLevel(3);
        sent.setExperience(300);
        sent.setAvailablePoints(4);
        for (AttributeType type : AttributeType.values()) {
            // Each attribute gets a different value, 11 upward by ordinal, so swapped fields would
            // show up in the comparison.
            sent.setAttribute(type, 11 + type.ordinal());
        }
        PlayerAttributes received = roundTrip(AttributesSyncPacket.STREAM_CODEC, new AttributesSyncPacket(sent)).attributes();
        // The two objects are compared through their NBT text, which covers every field that
        // serializeNBT writes.
        assertEquals(sent.serializeNBT(null).toString(), received.serializeNBT(null).toString());

        assertEquals(AttributeType.CHARISMA, roundTrip(AttributeUpgradePacket.STREAM_CODEC, new AttributeUpgradePacket(AttributeType.CHARISMA)).attributeType());
        // The map includes a negative amount, which the codec carries even though the server
        // ignores it.
        Map<AttributeType, Integer> changes = Map.of(AttributeType.DEXTERITY, 2, AttributeType.INTELLIGENCE, -1);
        assertEquals(changes, roundTrip(AttributeBatchUpgradePacket.STREAM_CODEC, new AttributeBatchUpgradePacket(changes)).attributeChanges());
    }

    @Test
    void partialOrOutOfRangeTagKeepsOrClampsValues() {
        // The tag sets only strength, has no experience key, and holds a negative level and
        // negative points. Missing keys keep their current values, dexterity 10 and experience 40,
        // while out-of-range values are raised to level 1 and 0 points.
        CompoundTag values = new CompoundTag();
        values.putInt("strength", 15);
        CompoundTag tag = new CompoundTag();
        tag.put("attributes", values);
        tag.putInt("level", -4);
        tag.putInt("availablePoints", -1);
        PlayerAttributes attributes = new PlayerAttributes();
        attributes.setExperience(40);
        attributes.deserializeNBT(null, tag);
        assertEquals(15, attributes.getAttribute(AttributeType.STRENGTH));
        assertEquals(10, attributes.getAttribute(AttributeType.DEXTERITY));
        assertEquals(1, attributes.getLevel());
        assertEquals(40, attributes.getExperience());
        assertEquals(0, attributes.getAvailablePoints());
    }
}
