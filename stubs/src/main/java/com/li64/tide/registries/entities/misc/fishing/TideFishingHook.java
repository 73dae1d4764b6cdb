// Stand-in for Tide.
package com.li64.tide.registries.entities.misc.fishing;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class TideFishingHook extends Projectile {
    private CatchType catchType = CatchType.NOTHING;
    private final List<ItemStack> hookedItems = new ArrayList<>();

    public TideFishingHook(Player owner, Level level) {
        super(level);
        m_5602_(owner);
        m_146884_(owner.m_20182_());
    }

    /** The host's bite: what Tide's loot put on the line. */
    public void bite(CatchType type, ItemStack... items) {
        this.catchType = type;
        hookedItems.clear();
        hookedItems.addAll(List.of(items));
    }

    public CatchType getCatchType() { return catchType; }

    public List<ItemStack> getHookedItems() { return hookedItems; }

    public int retrieve(ItemStack rod) {
        Player player = (Player) m_19749_();
        for (ItemStack item : hookedItems) {
            ItemEntity entity = new ItemEntity(m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), item);
            m_9236_().m_7967_(entity);
            entity.m_6123_(player);
        }
        m_146870_();
        return hookedItems.isEmpty() ? 0 : 1;
    }

    public enum CatchType { NOTHING, FISH, ITEM }
}
