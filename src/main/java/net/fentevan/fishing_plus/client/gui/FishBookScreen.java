/*
 * Shows a container menu as a book with one fish per page, taken in order from the menu's
 * fishPages list, with stats looked up in its fishData map by item. The currentPage index is
 * shared by both render passes and the paging buttons, and the buttons are hidden at either end of
 * the list. The background pass draws the book texture, a cleaned fish name, and then either an
 * enlarged icon of the largest caught stack with size, weight and count lines, or a not-yet-caught
 * message. The tooltip pass shows that stack's name when the pointer is over the icon.
 */
package net.fentevan.fishing_plus.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.fentevan.fishing_plus.fish.FishStats;

import org.apache.commons.lang3.StringUtils;

public class FishBookScreen extends AbstractContainerScreen<FishBookMenu> {
    private static final ResourceLocation BOOK_TEXTURE = new ResourceLocation("minecraft", "textures/gui/book.png");

    private int currentPage = 0;
    private Button nextPageButton;
    private Button previousPageButton;

    public FishBookScreen(FishBookMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Both are set to 192: m_7286_ draws the book texture with these as its extent, and
        // m_7856_ centres the layout with them.
        this.f_97726_ = 192;
        this.f_97727_ = 192;
        // Move the default title and inventory labels off-screen
        this.f_97728_ = -9999;
        this.f_97730_ = -9999;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // For an area 480 wide, x = (480 - 192) / 2 = 144.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        // Each press goes through pageForward or pageBack, which bound-check the index and refresh
        // visibility.
        this.nextPageButton = this.m_142416_(new PageButton(x + 116, y + 159, true, b -> pageForward()));
        this.previousPageButton = this.m_142416_(new PageButton(x + 43, y + 159, false, b -> pageBack()));
        // Called once here so the back button starts hidden on page 0, and forward is hidden when
        // there is at most one page.
        this.updateButtonVisibility();
    }

    private void pageForward() {
        // With 3 pages the index stops at 2. With no pages the bound is -1, so nothing changes.
        if (this.currentPage < this.getPageCount() - 1) {
            this.currentPage++;
            this.updateButtonVisibility();
        }
    }

    private void pageBack() {
        if (this.currentPage > 0) {
            this.currentPage--;
            this.updateButtonVisibility();
        }
    }

    private int getPageCount() {
        return this.f_97732_.fishPages.size();
    }

    private void updateButtonVisibility() {
        // With zero pages both buttons end up hidden.
        this.nextPageButton.f_93624_ = this.currentPage < this.getPageCount() - 1;
        this.previousPageButton.f_93624_ = this.currentPage > 0;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        // The tooltip pass runs after the super call, so it is drawn over the rest of the screen.
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int x, int y) {
        super.m_280072_(guiGraphics, x, y);
        // Guards against an empty fishPages list, where get(0) would throw.
        if (currentPage >= getPageCount()) return;

        Item fishItem = f_97732_.fishPages.get(currentPage);
        FishStats stats = f_97732_.fishData.get(fishItem);

        if (stats == null || stats.largestFishStack().m_41619_()) return;

        float scale = 5.0f;
        float itemSize = 16.0f * scale;
        // These offsets match the icon's position from the book's corner in m_7286_: 36 + (116 -
        // 80) / 2 = 54 and 20 + 15 = 35. The two must change together, or hovering will miss the
        // icon.
        float slotX = 36 + (116 - itemSize) / 2.0f;
        float slotY = 35;

        // Show the item name when hovering over the enlarged fish icon
        if (this.m_6774_((int)slotX, (int)slotY, (int)itemSize, (int)itemSize, x, y)) {
            guiGraphics.m_280557_(this.f_96547_, stats.largestFishStack().m_41786_(), x, y);
        }
    }
    
    private Component getCleanFishName(Item fishItem) {
        String name = fishItem.m_41466_().getString();
        // Strips a leading "Raw " (4 characters) or "Roher " (6 characters), ignoring case, so
        // "Raw Cod" becomes "Cod". In those cases a new component is built from the remaining
        // text. Any other name keeps the item's own component.
        if (StringUtils.startsWithIgnoreCase(name, "Raw ")) {
            return Component.m_237113_(name.substring(4));
        } else if (StringUtils.startsWithIgnoreCase(name, "Roher ")) {
            return Component.m_237113_(name.substring(6));
        } else {
            return fishItem.m_41466_();
        }
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        this.m_280273_(guiGraphics);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        int x = this.f_97735_;
        int y = this.f_97736_;
        guiGraphics.m_280218_(BOOK_TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);

        // The book texture is still drawn when there are no pages; only the page content is
        // skipped.
        if (currentPage >= getPageCount()) return;

        Item fishItem = f_97732_.fishPages.get(currentPage);
        FishStats stats = f_97732_.fishData.get(fishItem);

        int contentX = this.f_97735_ + 36;
        int contentY = this.f_97736_ + 20;

        Component fishName = getCleanFishName(fishItem);
        int nameWidth = this.f_96547_.m_92852_(fishName);
        // Centred in a 116-wide column that starts 36 from the book's left edge. A 40-wide name
        // starts at contentX + 38.
        guiGraphics.m_280614_(this.f_96547_, fishName, contentX + (116 - nameWidth) / 2, contentY, 0x000000, false);

        if (stats != null && !stats.largestFishStack().m_41619_()) {
            float scale = 5.0f;
            float itemSize = 16.0f * scale;
            float slotX = contentX + (116 - itemSize) / 2.0f;
            float slotY = contentY + 15;

            // The push and pop keep the z offset of 100 and the 5x scale confined to the item
            // render, which turns the 16-pixel icon into 80.
            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_252880_(slotX, slotY, 100f);
            guiGraphics.m_280168_().m_85841_(scale, scale, 1.0f);
            guiGraphics.m_280480_(stats.largestFishStack(), 0, 0);
            guiGraphics.m_280168_().m_85849_();

            // The stats block starts 5 below the scaled icon.
            int textBlockY = (int)(slotY + itemSize + 5);
            float textScale = 0.8f;
            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_252880_(contentX, textBlockY, 0);
            guiGraphics.m_280168_().m_85841_(textScale, textScale, textScale);
            
            // f_92714_ is divided by textScale because lines are placed in scaled space, then 2 is
            // added. A value of 9 gives (int)(11.25 + 2) = 13 scaled units, about 10 on screen.
            int lineSpacing = (int)(this.f_96547_.f_92714_ / textScale + 2);
            int currentLineY = 0;

            // Each line joins a translated dark-grey label to a black value.
            Component largestFishText = Component.m_237115_("gui.fishing_plus.book.largest_fish").m_130940_(ChatFormatting.DARK_GRAY).m_7220_(Component.m_237113_(stats.largestSize() + " cm").m_130940_(ChatFormatting.BLACK));
            guiGraphics.m_280614_(this.f_96547_, largestFishText, 0, currentLineY, 0x000000, false);
            currentLineY += lineSpacing;

            Component heaviestFishText = Component.m_237115_("gui.fishing_plus.book.heaviest_fish").m_130940_(ChatFormatting.DARK_GRAY).m_7220_(Component.m_237113_(getFormattedWeight(stats.heaviestWeight())).m_130940_(ChatFormatting.BLACK));
            guiGraphics.m_280614_(this.f_96547_, heaviestFishText, 0, currentLineY, 0x000000, false);
            currentLineY += lineSpacing;

            Component totalCaughtText = Component.m_237115_("gui.fishing_plus.book.total_caught").m_130940_(ChatFormatting.DARK_GRAY).m_7220_(Component.m_237113_(String.valueOf(stats.totalCaught())).m_130940_(ChatFormatting.BLACK));
            guiGraphics.m_280614_(this.f_96547_, totalCaughtText, 0, currentLineY, 0x000000, false);

            guiGraphics.m_280168_().m_85849_();

        } else {
            Component notYet = Component.m_237115_("gui.fishing_plus.book.not_yet_caught");
            int notYetWidth = this.f_96547_.m_92852_(notYet);
            // Centred the same way as the name, 60 below it.
            guiGraphics.m_280614_(this.f_96547_, notYet, contentX + (116 - notYetWidth) / 2, contentY + 60, 0x000000, false);
        }
    }

    /**
     * Formats with three tiers of units: 800 gives "800 g", 1500 gives "1.5 kg", 2500000 gives
     * "2.50 t". String.format uses the default locale, so the decimal mark may be a comma.
     */
    private String getFormattedWeight(int weight) {
        if (weight >= 1000000) {
            return String.format("%.2f t", weight / 1000000.0);
        }
        if (weight >= 1000) {
            return String.format("%.1f kg", weight / 1000.0);
        }
        return String.format("%d g", weight);
    }

    /**
     * Draws its 23 by 13 sprite from BOOK_TEXTURE, starting at v = 192 below the page art.
     */
    static class PageButton extends Button {
        private final boolean isForward;

        public PageButton(int x, int y, boolean isForward, OnPress onPress) {
            super(x, y, 23, 13, Component.m_237119_(), onPress, f_252438_);
            this.isForward = isForward;
        }

        @Override
        public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            int u = 0;
            int v = 192;
            // When m_198029_() is true the sprite shifts 23 to the right. Backward buttons use the
            // row 13 further down, at v = 205.
            if (this.m_198029_()) {
                u += 23;
            }
            if (!this.isForward) {
                v += 13;
            }
            guiGraphics.m_280218_(BOOK_TEXTURE, this.m_252754_(), this.m_252907_(), u, v, 23, 13);
        }
    }
}
