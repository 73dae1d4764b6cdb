// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

public class ItemEntity extends Entity {
    private ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level);
        m_6034_(x, y, z);
        this.item = item;
    }

    public ItemStack m_32055_() { return item; }

    public void m_32045_(ItemStack item) { this.item = item; }

    /** The host's pick-up when a player touches the item: Forge's pickup event, then the inventory takes what fits. */
    public void m_6123_(Player player) {
        // No pickup-delay check here, unlike Minecraft's item entity.
        if (m_9236_().f_46443_) return;
        ItemStack stack = item;
        if (MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, this))) return;
        player.m_150109_().m_36054_(stack);
        if (stack.m_41619_()) m_146870_();
    }
}
