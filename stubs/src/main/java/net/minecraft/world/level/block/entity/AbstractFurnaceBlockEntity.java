// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixins;

public class AbstractFurnaceBlockEntity extends SimpleContainer {
    private final Level level;

    public AbstractFurnaceBlockEntity(Level level) {
        super(3);
        this.level = level;
    }

    /** The host's action: the end of one cooking, as the furnace's tick reaches it. */
    public boolean smelt() {
        // Always smelting recipes; Minecraft uses each furnace's own recipe type.
        Recipe<Container> recipe = RecipeManager.get().getRecipeFor(RecipeType.SMELTING, this, level).orElse(null);
        return burn(level.m_9598_(), recipe, items, m_6893_());
    }

    private boolean burn(RegistryAccess registryAccess, Recipe<Container> recipe, NonNullList<ItemStack> slots, int maxStack) {
        if (recipe == null || slots.get(0).m_41619_()) return false;
        ItemStack result = Mixins.redirect(this, "burn", "Lnet/minecraft/world/item/crafting/Recipe;assemble(Lnet/minecraft/world/Container;Lnet/minecraft/core/RegistryAccess;)Lnet/minecraft/world/item/ItemStack;", () -> recipe.m_5874_(this, registryAccess), recipe, this, registryAccess);
        ItemStack output = slots.get(2);
        if (result.m_41619_() || !output.m_41619_() && (!output.m_150930_(result.m_41720_()) || output.m_41613_() + result.m_41613_() > Math.min(maxStack, output.m_41741_()))) return false;
        if (output.m_41619_()) slots.set(2, result.m_41777_());
        else output.m_41769_(result.m_41613_());
        // Unlike Minecraft, a wet sponge here never fills a bucket in slot 1.
        slots.get(0).m_41774_(1);
        return true;
    }
}
