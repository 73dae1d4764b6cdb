// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public record Drawn(String what, int x, int y) {}

    public final List<String> strings = new ArrayList<>();
    public final List<Drawn> textures = new ArrayList<>();
    public final List<ItemStack> items = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        strings.add(text.getString());
        return x + font.m_92852_(text);
    }

    /**
     * The UV and texture size are dropped; only the texture and position are recorded.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        m_280218_(texture, x, y, 0, 0, width, height);
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        textures.add(new Drawn(texture.toString(), x, y));
    }

    public void m_280480_(ItemStack stack, int x, int y) { items.add(stack); }

    /**
     * Does nothing and records nothing here; the game fills the rectangle with the colour.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public void m_280557_(Font font, Component text, int x, int y) { m_280614_(font, text, x, y, 0xFFFFFF, true); }
}
