/*
 * Client screen for FishBagContainer that draws a chest-style background, a page indicator, the
 * upgrade status, instructions and three buttons. The buttons never change the menu themselves:
 * each one sends a FishBagActionC2SPacket, and the page and level on screen come back through the
 * menu's synced data. On each m_181908_ tick, updateButtonStates re-reads that data and the
 * upgrade slot, so button availability follows the same limits that handleAction checks.
 */
package net.fentevan.fishing_plus.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.fentevan.fishing_plus.item.custom.FishBagUpgradeItem;
import net.fentevan.fishing_plus.network.ModMessages;
import net.fentevan.fishing_plus.network.packet.FishBagActionC2SPacket;

import org.slf4j.Logger;

/**
 * Hauptbildschirm (GUI) für die Fisch-Tasche.
 * Verwaltet die Seitennavigation, Upgrades und die visuelle Darstellung.
 */
public class FishBagScreen extends AbstractContainerScreen<FishBagContainer> {

    /**
     * The vanilla six-row chest background, drawn in pieces in m_7286_ to fit the 222-pixel-tall
     * layout.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/gui/container/generic_54.png");
    private Button prevPageButton;
    private Button nextPageButton;
    private Button upgradeButton;
    private static final Logger LOGGER = LogUtils.getLogger();

    private final int GUI_WIDTH = 176;
    private final int GUI_HEIGHT = 222;

    public FishBagScreen(FishBagContainer menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = GUI_WIDTH;
        this.f_97727_ = GUI_HEIGHT;
        // 222 - 94 = 128, so the inventory label sits just above the player rows, which start at y
        // 140.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Buttons are offset from f_97735_ and f_97736_: previous sits 25 pixels left of the
        // panel, and next sits 5 pixels right of it, both 80 pixels down.
        this.prevPageButton = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.fishing_plus.fish_bag.button.previous_page"), button -> {
            ModMessages.sendToServer(new FishBagActionC2SPacket(FishBagActionC2SPacket.Action.PREV_PAGE));
        }).m_252794_(this.f_97735_ - 25, this.f_97736_ + 80).m_253046_(20, 20).m_253136_());

        this.nextPageButton = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.fishing_plus.fish_bag.button.next_page"), button -> {
            ModMessages.sendToServer(new FishBagActionC2SPacket(FishBagActionC2SPacket.Action.NEXT_PAGE));
        }).m_252794_(this.f_97735_ + this.f_97726_ + 5, this.f_97736_ + 80).m_253046_(20, 20).m_253136_());

        this.upgradeButton = this.m_142416_(Button.m_253074_(Component.m_237115_("gui.fishing_plus.fish_bag.button.upgrade"), button -> {
            // This only sends a request; the server checks the level cap and the slot contents
            // itself, so a click with no upgrade item changes nothing.
            ModMessages.sendToServer(new FishBagActionC2SPacket(FishBagActionC2SPacket.Action.APPLY_UPGRADE));
        }).m_252794_(this.f_97735_ + this.f_97726_ + 5, this.f_97736_ + 120).m_253046_(60, 20).m_253136_());

        // Called here as well as on each tick, so the buttons have the right state before the
        // first tick.
        updateButtonStates();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);

        // Pages are zero-based in the menu, so page 0 is shown as 1 of maxPages.
        int currentPage = this.f_97732_.getCurrentPage() + 1;
        int maxPages = this.f_97732_.getMaxPages();
        Component pageText = Component.m_237110_("gui.fishing_plus.fish_bag.page_indicator", currentPage, maxPages);
        // Centred on the panel: with width 176 and text 40 pixels wide, x is the panel's left edge
        // plus 88 - 20 = 68.
        graphics.m_280614_(this.f_96547_, pageText, this.f_97735_ + this.f_97726_ / 2 - this.f_96547_.m_92852_(pageText) / 2, this.f_97736_ + 127, 0x404040, false);

        // maxPages - 1 equals the upgrade level, which is shown against the cap of 9.
        Component upgradeText = Component.m_237110_("gui.fishing_plus.fish_bag.upgrade_status", this.f_97732_.getMaxPages() - 1, 9);
        graphics.m_280614_(this.f_96547_, upgradeText, this.f_97735_ + this.f_97726_ + 5, this.f_97736_ + 105, 0x00FF00, false);

        // Fewer than ten pages means more upgrades are possible, so the instructions are shown; at
        // ten pages the completed text replaces them.
        if (this.f_97732_.getMaxPages() < 10) {
            graphics.m_280614_(this.f_96547_, Component.m_237115_("gui.fishing_plus.fish_bag.instruction_line1"), this.f_97735_ + this.f_97726_ + 5, this.f_97736_ + 40, 0xFFFFFF, false);
            graphics.m_280614_(this.f_96547_, Component.m_237115_("gui.fishing_plus.fish_bag.instruction_line2"), this.f_97735_ + this.f_97726_ + 5, this.f_97736_ + 50, 0xFFFFFF, false);
            graphics.m_280614_(this.f_96547_, Component.m_237115_("gui.fishing_plus.fish_bag.instruction_line3"), this.f_97735_ + this.f_97726_ + 5, this.f_97736_ + 60, 0xFFFFFF, false);
            graphics.m_280614_(this.f_96547_, Component.m_237115_("gui.fishing_plus.fish_bag.instruction_line4"), this.f_97735_ + this.f_97726_ + 5, this.f_97736_ + 70, 0xFFFFFF, false);
        } else {
            graphics.m_280614_(this.f_96547_, Component.m_237115_("gui.fishing_plus.fish_bag.upgraded_line1"), this.f_97735_ + this.f_97726_ + 5, this.f_97736_ + 50, 0x00FF00, false);
            graphics.m_280614_(this.f_96547_, Component.m_237115_("gui.fishing_plus.fish_bag.upgraded_line2"), this.f_97735_ + this.f_97726_ + 5, this.f_97736_ + 60, 0x00FF00, false);
        }
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        try {
            int bgx = this.f_97735_;
            int bgy = this.f_97736_;

            // Texturen vom Vanilla-Chest-Layout wiederverwenden
            graphics.m_280218_(TEXTURE, bgx, bgy, 0, 0, this.f_97726_, 17);

            // The 17-pixel top strip is drawn first; the middle band at v 17 then repeats six
            // times (y = 0, 18, …, 90) to cover the 108 pixels of the six fish rows.
            int topHeight = 17;
            int middleHeight = 108;
            for (int y = 0; y < middleHeight; y += 18) {
                graphics.m_280218_(TEXTURE, bgx, bgy + topHeight + y, 0, 17, this.f_97726_, 18);
            }

            // The bottom 96 pixels, taken from v 126, cover the player inventory and hotbar area.
            graphics.m_280218_(TEXTURE, bgx, bgy + topHeight + middleHeight, 0, 126, this.f_97726_, 96);

            // Hintergrund für den Upgrade-Slot
            int upgradeAreaX = this.f_97735_ + this.f_97726_ + 6;
            // 176 + 6 = 182 and 18 + 2 = 20 match the upgrade slot's position in the container, so
            // the 18-pixel frame and its 16-pixel dark inside sit at that slot.
            int upgradeAreaY = this.f_97736_ + 18 + 2;
            graphics.m_280509_(upgradeAreaX, upgradeAreaY, upgradeAreaX + 18, upgradeAreaY + 18, 0xFF8B8B8B);
            graphics.m_280509_(upgradeAreaX + 1, upgradeAreaY + 1, upgradeAreaX + 17, upgradeAreaY + 17, 0xFF373737);

        } catch (Exception e) {
            // A failed draw is reported to stderr and to the log with its stack trace, and the
            // rest of the frame still renders.
            System.err.println("[FishBag DEBUG] Fehler beim Rendern des Hintergrunds: " + e.getMessage());
            LOGGER.error("[FishBag DEBUG] Fehler beim Rendern des Hintergrunds: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Aktualisiert den Status der Vor-/Zurück-/Aufrüst-Schaltflächen basierend auf der aktuellen Seite
     * (aktuell), maximalen Seite (maxPages) und dem Inhalt des Aufrüstslots.
     */
    private void updateButtonStates() {
        int currentPage = this.f_97732_.getCurrentPage();
        int maxPages = this.f_97732_.getMaxPages();

        // Previous needs a page above 0, and next needs a page below the last one (maxPages - 1),
        // the same limits handleAction applies.
        this.prevPageButton.f_93623_ = currentPage > 0;
        this.nextPageButton.f_93623_ = currentPage < maxPages - 1;

        // Menu index 54 is the upgrade slot, laid out after the 54 fish slots.
        Slot upgradeSlot = this.f_97732_.m_38853_(54);
        boolean hasUpgradeItem = upgradeSlot.m_6657_() && upgradeSlot.m_7993_().m_41720_() instanceof FishBagUpgradeItem;

        // maxPages < 10 is the same cap as the server's level < 9 check.
        this.upgradeButton.f_93623_ = hasUpgradeItem && maxPages < 10;
    }

    @Override
    public void m_181908_() {
        super.m_181908_();
        // Re-checked each tick because the page, the level and the upgrade slot contents change
        // through server sync, not through this screen.
        updateButtonStates();
    }
}
