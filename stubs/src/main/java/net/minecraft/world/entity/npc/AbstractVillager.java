// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.npc;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends LivingEntity {
    protected AbstractVillager(Level level) { super(level); }

    /**
     * Always returns an empty stack, while Minecraft returns the stack held in that hand.
     */
    @Override
    public ItemStack m_21120_(InteractionHand hand) { return ItemStack.f_41583_; }
}
