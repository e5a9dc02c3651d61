/*
 * Client screen where the player spreads unspent attribute points before sending them to the
 * server. The "+" and "-" buttons change only the local pendingChanges map and pendingPointsSpent
 * counter, and the pool shown is the synced ClientAttributesData value minus that counter. Confirm
 * sends a copy of the map in one AttributeBatchUpgradePacket and clears the pending state, so base
 * values change only when the server's update reaches ClientAttributesData. init recomputes the
 * layout from the screen size, and render redraws the level info, experience bar, attribute rows
 * and hover tooltip each frame.
 */
package ru.rallania.core.system.rpg.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import ru.rallania.core.system.rpg.common.AttributeType;
import ru.rallania.core.system.rpg.network.AttributeBatchUpgradePacket;
import ru.rallania.core.system.rpg.network.RPGNetworkHandler;

@OnlyIn(Dist.CLIENT)
public class AttributesScreen extends Screen {
    /**
     * Static, so every instance shares them; each init overwrites them from the current screen
     * size.
     */
    private static int GUI_WIDTH;
    private static int GUI_HEIGHT;
    /**
     * Fractions taken off the screen size: the panel is 90% of the height and 65% of the width.
     */
    private static final float GUI_HEIGHT_MARGIN = 0.1F;
    private static final float GUI_WIDTH_MARGIN = 0.35F;

    private int guiLeft;
    private int guiTop;

    private final List<Button> upgradeButtons = new ArrayList<>();
    private final List<Button> downgradeButtons = new ArrayList<>();
    private Button confirmButton;

    /**
     * Filled with one entry per AttributeType in the constructor, so get() always finds a value to
     * unbox.
     */
    private final Map<AttributeType, Integer> pendingChanges = new HashMap<>();
    /**
     * Always equals the sum of the pendingChanges values, because upgrade, downgrade and confirm
     * change both together.
     */
    private int pendingPointsSpent = 0;

    public AttributesScreen() {
        super(Component.literal("Характеристики"));

        for (AttributeType type : AttributeType.values()) {
            pendingChanges.put(type, 0);
        }
    }

    @Override
    protected void init() {
        super.init();

        // For a 400x300 screen: 400 - 140 = 260 wide and 300 - 30 = 270 tall.
        GUI_WIDTH = (int)(this.width - this.width * GUI_WIDTH_MARGIN);
        GUI_HEIGHT = (int)(this.height - this.height * GUI_HEIGHT_MARGIN);

        // Centres the panel; with the numbers above, guiLeft = 70 and guiTop = 15.
        this.guiLeft = (this.width - GUI_WIDTH) / 2;
        this.guiTop = (this.height - GUI_HEIGHT) / 2;

        // Confirm must exist first, because createAttributeButtons ends with updateButtonStates,
        // which reads confirmButton.
        createConfirmButton();
        createAttributeButtons();
    }

    private void createAttributeButtons() {
        // Cleared because init runs again after a resize; otherwise the lists would mix old and
        // new buttons and misalign with AttributeType indices.
        upgradeButtons.clear();
        downgradeButtons.clear();

        int buttonWidth = 20;
        int buttonHeight = 16;
        int attributesStartY = guiTop + 105;
        // Plus sits 55 px and minus 30 px left of the panel's right edge; with 20 px widths, this
        // leaves a 5 px gap between them.
        int plusButtonX = guiLeft + GUI_WIDTH - 55;
        int minusButtonX = guiLeft + GUI_WIDTH - 30;

        for (int i = 0; i < AttributeType.values().length; i++) {
            final AttributeType attributeType = AttributeType.values()[i];
            // Rows are 20 px apart, matching renderAttributes, and each button starts 2 px above
            // its text; for example row 2 is at guiTop + 143.
            int buttonY = attributesStartY + i * 20 - 2;

            Button upgradeButton = Button.builder(
                    Component.literal("+"),
                    button -> onUpgradeAttribute(attributeType)
            )
            .bounds(plusButtonX, buttonY, buttonWidth, buttonHeight)
            .build();

            Button downgradeButton = Button.builder(
                    Component.literal("-"),
                    button -> onDowngradeAttribute(attributeType)
            )
            .bounds(minusButtonX, buttonY, buttonWidth, buttonHeight)
            .build();

            upgradeButtons.add(upgradeButton);
            downgradeButtons.add(downgradeButton);

            addRenderableWidget(upgradeButton);
            addRenderableWidget(downgradeButton);
        }

        updateButtonStates();
    }

    private void createConfirmButton() {
        int buttonWidth = 100;
        int buttonHeight = 20;
        int buttonX = guiLeft + (GUI_WIDTH - buttonWidth) / 2;
        int buttonY = guiTop + GUI_HEIGHT - 30;

        confirmButton = Button.builder(
                Component.literal("Подтвердить"),
                button -> onConfirmChanges()
        )
        .bounds(buttonX, buttonY, buttonWidth, buttonHeight)
        .build();

        addRenderableWidget(confirmButton);
    }

    private void updateButtonStates() {
        int availablePoints = getAvailablePoints();

        for (int i = 0; i < upgradeButtons.size(); i++) {
            Button button = upgradeButtons.get(i);
            // All plus buttons share one condition: at least one point left after pending spends.
            button.active = availablePoints > 0;
        }

        for (int i = 0; i < downgradeButtons.size(); i++) {
            Button button = downgradeButtons.get(i);
            // Index i matches the AttributeType.values() order in which the buttons were added.
            AttributeType type = AttributeType.values()[i];
            button.active = pendingChanges.get(type) > 0;
        }

        confirmButton.active = pendingPointsSpent > 0;
    }

    private int getAvailablePoints() {
        // With 5 synced points and 2 pending, this returns 3.
        return ClientAttributesData.getAvailablePoints() - pendingPointsSpent;
    }

    private void onUpgradeAttribute(AttributeType attributeType) {
        // This check stops pendingPointsSpent from exceeding the synced pool even if the button
        // state lags behind.
        if (getAvailablePoints() > 0) {
            pendingChanges.put(attributeType, pendingChanges.get(attributeType) + 1);
            pendingPointsSpent++;
            updateButtonStates();
        }
    }

    private void onDowngradeAttribute(AttributeType attributeType) {
        int currentPending = pendingChanges.get(attributeType);
        // This check keeps each pending amount, and so the counter, from going below zero.
        if (currentPending > 0) {
            pendingChanges.put(attributeType, currentPending - 1);
            pendingPointsSpent--;
            updateButtonStates();
        }
    }

    private void onConfirmChanges() {
        if (pendingPointsSpent > 0) {
            // A copy is sent so that the reset below does not change the map the packet holds;
            // zero entries are included.
            RPGNetworkHandler.sendToServer(new AttributeBatchUpgradePacket(new HashMap<>(pendingChanges)));

            // Reset right after sending, without waiting for a reply; the display then shows
            // whatever the server syncs back.
            for (AttributeType type : AttributeType.values()) {
                pendingChanges.put(type, 0);
            }
            pendingPointsSpent = 0;
            updateButtonStates();
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draws the background with the panel below, then the widgets.
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        Component title = Component.literal("Характеристики");
        int titleWidth = this.font.width(title);
        int titleX = guiLeft + (GUI_WIDTH - titleWidth) / 2;
        guiGraphics.drawString(this.font, title, titleX, guiTop + 8, 0xFFFFFF, false);

        renderLevelInfo(guiGraphics);
        renderAttributes(guiGraphics);
        renderTooltips(guiGraphics, mouseX, mouseY);

        // Refreshing each frame picks up data the server pushes while the screen is open, e.g. new
        // points enabling "+".
        updateButtonStates();
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        // A translucent dark fill, then four 1 px white lines just outside the panel as its
        // border.
        guiGraphics.fill(guiLeft, guiTop, guiLeft + GUI_WIDTH, guiTop + GUI_HEIGHT, 0xE0101010);
        guiGraphics.fill(guiLeft - 1, guiTop - 1, guiLeft + GUI_WIDTH + 1, guiTop, 0xFFFFFFFF);
        guiGraphics.fill(guiLeft - 1, guiTop + GUI_HEIGHT, guiLeft + GUI_WIDTH + 1, guiTop + GUI_HEIGHT + 1, 0xFFFFFFFF);
        guiGraphics.fill(guiLeft - 1, guiTop, guiLeft, guiTop + GUI_HEIGHT, 0xFFFFFFFF);
        guiGraphics.fill(guiLeft + GUI_WIDTH, guiTop, guiLeft + GUI_WIDTH + 1, guiTop + GUI_HEIGHT, 0xFFFFFFFF);
    }

    private void renderLevelInfo(GuiGraphics guiGraphics) {
        int level = ClientAttributesData.getLevel();
        int experience = ClientAttributesData.getExperience();
        int expToNext = ClientAttributesData.getExperienceToNextLevel();
        int availablePoints = getAvailablePoints();

        int textX = guiLeft + 10;
        int textY = guiTop + 25;

        guiGraphics.pose().pushPose();

        guiGraphics.drawString(this.font, "Уровень: " + level, textX, textY, 0xFFFFFF, false);
        guiGraphics.drawString(this.font, "Опыт: " + experience, textX, textY + 12f, 0xFFFFFF, false);
        guiGraphics.drawString(this.font, "До следующего: " + expToNext, textX, textY + 24f, 0xFFFFFF, false);

        String pointsText = "Очки: " + availablePoints;
        int pointsColor = availablePoints > 0 ? 0x00FF00 : 0xFFFFFF;
        guiGraphics.drawString(this.font, pointsText, textX, textY + 36f, pointsColor, false);

        if (pendingPointsSpent > 0) {
            String pendingText = "Потрачено: " + pendingPointsSpent;
            guiGraphics.drawString(this.font, pendingText, textX, textY + 48f, 0xFFAA00, false);
        }

        guiGraphics.pose().popPose();

        renderExperienceBar(guiGraphics);
    }

    private void renderExperienceBar(GuiGraphics guiGraphics) {
        float progress = ClientAttributesData.getLevelProgress();

        int barX = guiLeft + 10;
        int barY = guiTop + 75;
        int barWidth = GUI_WIDTH - 20;
        int barHeight = 10;

        guiGraphics.fill(barX, barY, barX + barWidth, barY + barHeight, 0xFF333333);

        // Progress scales the bar width; with 240 px and 0.375, 90 px are filled and the label
        // reads 37.5 (the separator follows the default locale).
        int filledWidth = (int)(barWidth * progress);
        if (filledWidth > 0) {
            guiGraphics.fill(barX, barY, barX + filledWidth, barY + barHeight, 0xFF00AA00);
        }

        guiGraphics.fill(barX - 1, barY - 1, barX + barWidth + 1, barY, 0xFFFFFFFF);
        guiGraphics.fill(barX - 1, barY + barHeight, barX + barWidth + 1, barY + barHeight + 1, 0xFFFFFFFF);
        guiGraphics.fill(barX - 1, barY, barX, barY + barHeight, 0xFFFFFFFF);
        guiGraphics.fill(barX + barWidth, barY, barX + barWidth + 1, barY + barHeight, 0xFFFFFFFF);

        String progressText = String.format("%.1f%%", progress * 100);
        int progressTextWidth = this.font.width(progressText);
        int progressTextX = barX + (barWidth - progressTextWidth) / 2;
        int progressTextY = barY + 1;
        guiGraphics.drawString(this.font, progressText, progressTextX, progressTextY, 0xFFFFFF, false);
    }

    private void renderAttributes(GuiGraphics guiGraphics) {
        int textX = guiLeft + 10;
        int startY = guiTop + 105;

        guiGraphics.drawString(this.font, "Характеристики:", textX, startY - 15, 0xFFFF00, false);

        guiGraphics.pose().pushPose();

        for (int i = 0; i < AttributeType.values().length; i++) {
            AttributeType attributeType = AttributeType.values()[i];
            int baseValue = ClientAttributesData.getAttribute(attributeType);
            int pendingValue = pendingChanges.get(attributeType);

            // Same 20 px row spacing and start as the buttons, so each row lines up with its "+"
            // and "-".
            float textY = startY + i * 20f;

            guiGraphics.drawString(this.font, attributeType.getDisplayName() + ":", textX, textY, 0xFFFFFF, false);

            String valueText = String.valueOf(baseValue);
            int valueX = textX + 120;

            guiGraphics.drawString(this.font, valueText, valueX, textY, 0xFFFF00, false);

            // Only positive amounts appear, since pending counts never go below zero.
            if (pendingValue > 0) {
                String changeText = " (+" + pendingValue + ")";
                int changeX = valueX + this.font.width(valueText);
                guiGraphics.drawString(this.font, changeText, changeX, textY, 0x00FF00, false);
            }
        }

        guiGraphics.pose().popPose();
    }

    private void renderTooltips(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int textX = guiLeft + 10;
        int startY = guiTop + 105;

        for (int i = 0; i < AttributeType.values().length; i++) {
            AttributeType attributeType = AttributeType.values()[i];
            int textY = startY + i * 20;

            // The hover area is a fixed 200 by 12 px box from each row's text start; break shows
            // only the first match.
            if (mouseX >= textX && mouseX <= textX + 200 &&
                mouseY >= textY && mouseY <= textY + 12) {

                Component tooltipText = Component.literal(attributeType.getDescription());
                guiGraphics.renderTooltip(this.font, tooltipText, mouseX, mouseY);
                break;
            }
        }
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while this screen is open.
        return false;
    }

    public static void open() {
        Minecraft.getInstance().setScreen(new AttributesScreen());
    }
}
