// Stand-in for Forge 47.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;

public class ItemFishedEvent extends PlayerEvent {
    private final NonNullList<ItemStack> stacks;
    private final FishingHook hook;
    /**
     * Final here, while Forge's event lets handlers change it.
     */
    private final int rodDamage;

    public ItemFishedEvent(NonNullList<ItemStack> stacks, int rodDamage, FishingHook hook) {
        super(hook.m_37168_());
        this.stacks = stacks;
        this.rodDamage = rodDamage;
        this.hook = hook;
    }

    public NonNullList<ItemStack> getDrops() { return stacks; }

    public FishingHook getHookEntity() { return hook; }

    public int getRodDamage() { return rodDamage; }
}
