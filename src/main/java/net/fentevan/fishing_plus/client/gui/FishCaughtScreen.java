/*
 * Shows a summary of one caught fish: its name, an enlarged item icon, its size, its weight in a
 * fitting unit and a running catch count, with a gold new-record tag beside the size or weight
 * when either beats the record passed in. All values come from the constructor and stay fixed,
 * while m_88315_ rebuilds every text component on each call. Key input goes to the superclass
 * first; space or enter then calls m_7379_.
 */
package net.fentevan.fishing_plus.client.gui;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

public class FishCaughtScreen extends Screen {
    private final ItemStack fishStack;
    private final int fishSize, fishWeight, totalCaught, recordSize, recordWeight;
    
    public FishCaughtScreen(ItemStack fishStack, int fishSize, int fishWeight, int totalCaught, int recordSize, int recordWeight) {
        super(Component.m_237115_("gui.fishing_plus.fish_caught.title"));
        this.fishStack = fishStack;
        this.fishSize = fishSize;
        this.fishWeight = fishWeight;
        this.totalCaught = totalCaught;
        this.recordSize = recordSize;
        this.recordWeight = recordWeight;
    }
    
    @Override
    public boolean m_6913_() { return true; }
    
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The superclass gets the key first, so only keys it leaves unhandled reach the
        // space/enter check.
        if (super.m_7933_(keyCode, scanCode, modifiers)) return true;
        if (keyCode == GLFW.GLFW_KEY_SPACE || keyCode == GLFW.GLFW_KEY_ENTER) {
            m_7379_();
            return true;
        }
        return false;
    }
    
    private Component getCleanFishName(Item fishItem) {
        return fishItem.m_41466_();
    }
    
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        
        // Content sits in a centered 116 by 180 column; for a width of 320, contentX is (320 -
        // 116) / 2 = 102.
        final int contentX = (this.f_96543_ - 116) / 2;
        final int contentY = (this.f_96544_ - 180) / 2;
        
        Component fishName = getCleanFishName(fishStack.m_41720_());
        int nameWidth = this.f_96547_.m_92852_(fishName);
        guiGraphics.m_280614_(this.f_96547_, fishName, contentX + (116 - nameWidth) / 2, contentY, 0xFFFFFF, false);
        
        float scale = 5.0f;
        // The 16-pixel item scaled by 5 is 80 wide, so slotX is contentX + (116 - 80) / 2 =
        // contentX + 18.
        float itemSize = 16.0f * scale;
        float slotX = contentX + (116 - itemSize) / 2;
        float slotY = contentY + 15;
        
        // Push and pop bracket the translate and scale so they do not reach later drawing; the z
        // offset of 100 lifts the item in depth.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(slotX, slotY, 100f);
        guiGraphics.m_280168_().m_85841_(scale, scale, 1.0f);
        guiGraphics.m_280480_(this.fishStack, 0, 0);
        guiGraphics.m_280168_().m_85849_();
        
        int textBlockY = (int)(slotY + itemSize + 5);
        float textScale = 0.8f;
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(contentX, textBlockY, 0);
        guiGraphics.m_280168_().m_85841_(textScale, textScale, textScale);
        
        // The text block is drawn at 0.8 scale, so the line height is divided by 0.8 to keep rows
        // apart in scaled units; a height of 9 gives (int)(11.25 + 2) = 13.
        int lineSpacing = (int)(this.f_96547_.f_92714_ / textScale + 2);
        int currentLineY = 0;
        
        Component sizeLabel = Component.m_237115_("gui.fishing_plus.caught.size");
        Component sizeText = sizeLabel.m_6881_().m_7220_(Component.m_237113_(" " + fishSize + "cm"));
        
        // The comparison is strict, so a size equal to the record gets no tag.
        if (fishSize > recordSize) {
            sizeText = sizeText.m_6881_().m_7220_(Component.m_237113_(" ")).m_7220_(
                Component.m_237115_("gui.fishing_plus.caught.new_record")
                    .m_130940_(ChatFormatting.GOLD)
            );
        }
        guiGraphics.m_280614_(this.f_96547_, sizeText, 0, currentLineY, 0xFFFFFF, false);
        currentLineY += lineSpacing;
        
        Component weightLabel = Component.m_237115_("gui.fishing_plus.caught.weight");
        Component weightValue = getFormattedWeight(fishWeight);
        Component weightText = weightLabel.m_6881_().m_7220_(Component.m_237113_(" ")).m_7220_(weightValue);
        
        // Same strict rule for weight: matching the record shows no tag.
        if (fishWeight > recordWeight) {
            weightText = weightText.m_6881_().m_7220_(Component.m_237113_(" ")).m_7220_(
                Component.m_237115_("gui.fishing_plus.caught.new_record")
                    .m_130940_(ChatFormatting.GOLD)
            );
        }
        guiGraphics.m_280614_(this.f_96547_, weightText, 0, currentLineY, 0xFFFFFF, false);
        currentLineY += lineSpacing;

        Component totalCaughtLabel = Component.m_237115_("gui.fishing_plus.book.total_caught");
        // Shows totalCaught plus one, so a passed value of 4 displays 5.
        Component totalCaughtText = totalCaughtLabel.m_6881_().m_7220_(Component.m_237113_("" + (totalCaught + 1)));
        guiGraphics.m_280614_(this.f_96547_, totalCaughtText, 0, currentLineY, 0xFFFFFF, false);
        
        // Ends the 0.8 scaling, so the continue prompt below is drawn at full size.
        guiGraphics.m_280168_().m_85849_();
        
        Component continueMsg = Component.m_237115_("gui.fishing_plus.caught.continue");
        int msgWidth = this.f_96547_.m_92852_(continueMsg);
        // Placed 30 pixels above the bottom edge, horizontally centered, and unlike the other text
        // it is drawn with a shadow.
        guiGraphics.m_280614_(this.f_96547_, continueMsg, (this.f_96543_ - msgWidth) / 2, (this.f_96544_ - 30), 0xFFFFFF, true);
    }
    
    /**
     * Picks the unit by thresholds: 1,000,000 or more formats weight / 1,000,000 to two decimals,
     * 1000 or more formats weight / 1000 to one decimal, smaller values pass the integer
     * unchanged. For example 2500 gives "2.5" and 1234567 gives "1.23". String.format uses the
     * default locale, so the decimal separator can differ.
     */
    private Component getFormattedWeight(int weight) {
        if (weight >= 1000000) {
            return Component.m_237110_("gui.fishing_plus.caught.weight.tons", String.format("%.2f", weight / 1000000.0));
        }
        if (weight >= 1000) {
            return Component.m_237110_("gui.fishing_plus.caught.weight.kg", String.format("%.1f", weight / 1000.0));
        }
        return Component.m_237110_("gui.fishing_plus.caught.weight.grams", weight);
    }
}
