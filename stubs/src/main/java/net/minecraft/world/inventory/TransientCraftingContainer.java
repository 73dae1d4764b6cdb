// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer extends SimpleContainer implements CraftingContainer {
    private final int width;
    private final int height;

    public TransientCraftingContainer(int width, int height) {
        super(width * height);
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() { return width; }

    @Override
    public int getHeight() { return height; }

    /**
     * Gives an unmodifiable copy, unlike Minecraft, which returns its live item list.
     */
    public List<ItemStack> getItems() { return IntStream.range(0, m_6643_()).mapToObj(this::m_8020_).toList(); }
}
