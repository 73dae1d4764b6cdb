// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixins;

/** A furnace: slot 0 input, 1 fuel, 2 result. */
public class AbstractFurnaceBlockEntity implements Container {
    private final Level level;
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(3, ItemStack.f_41583_);

    public AbstractFurnaceBlockEntity(Level level) { this.level = level; }

    @Override
    public int m_6643_() { return items.size(); }

    @Override
    public ItemStack m_8020_(int slot) { return items.get(slot); }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = items.get(slot);
        if (stack.m_41619_() || amount <= 0) return ItemStack.f_41583_;
        ItemStack taken = stack.m_255036_(Math.min(amount, stack.m_41613_()));
        stack.m_41774_(taken.m_41613_());
        return taken;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }

    /** The host's action: the end of one cooking, as the furnace's tick reaches it. */
    public boolean smelt() {
        Recipe<?> recipe = RecipeManager.get().getRecipeFor(RecipeType.SMELTING, this, level).orElse(null);
        return burn(level.m_9598_(), recipe, items, m_6893_());
    }

    @SuppressWarnings("unchecked")
    private boolean burn(RegistryAccess registryAccess, Recipe<?> anyRecipe, NonNullList<ItemStack> slots, int maxStack) {
        if (anyRecipe == null || slots.get(0).m_41619_()) return false;
        Recipe<Container> recipe = (Recipe<Container>) anyRecipe;
        ItemStack result = Mixins.redirect(this, "burn", "Lnet/minecraft/world/item/crafting/Recipe;assemble(Lnet/minecraft/world/Container;Lnet/minecraft/core/RegistryAccess;)Lnet/minecraft/world/item/ItemStack;", () -> recipe.m_5874_(this, registryAccess), recipe, this, registryAccess);
        ItemStack output = slots.get(2);
        if (result.m_41619_() || !output.m_41619_() && (!output.m_150930_(result.m_41720_()) || output.m_41613_() + result.m_41613_() > Math.min(maxStack, output.m_41741_()))) return false;
        if (output.m_41619_()) slots.set(2, result.m_41777_());
        else output.m_41769_(result.m_41613_());
        slots.get(0).m_41774_(1);
        return true;
    }
}
