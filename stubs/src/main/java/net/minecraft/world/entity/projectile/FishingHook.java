// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemFishedEvent;

public class FishingHook extends Projectile {
    private final List<ItemStack> hooked = new ArrayList<>();

    public FishingHook(Player player, Level level, int luck, int lureSpeed) {
        super(level);
        m_5602_(player);
        m_146884_(player.m_20182_());
        player.f_36083_ = this;
    }

    public Player m_37168_() { return (Player) m_19749_(); }

    /** The host's bite: what the fishing loot gave is on the line until the hook is reeled in. */
    public void bite(ItemStack... loot) {
        hooked.clear();
        hooked.addAll(List.of(loot));
    }

    public int m_37156_(ItemStack rod) {
        if (m_9236_().f_46443_) return 0;
        Player player = m_37168_();
        int damage = 0;
        if (!hooked.isEmpty()) {
            NonNullList<ItemStack> drops = NonNullList.m_122779_();
            drops.addAll(hooked);
            ItemFishedEvent event = new ItemFishedEvent(drops, 1, this);
            if (MinecraftForge.EVENT_BUS.post(event)) {
                m_146870_();
                return event.getRodDamage();
            }
            for (ItemStack drop : drops) {
                // Drops appear at the player and are touched at once here. Minecraft spawns them
                // at the hook and throws them toward the player.
                ItemEntity entity = new ItemEntity(m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), drop);
                m_9236_().m_7967_(entity);
                entity.m_6123_(player);
            }
            m_9236_().m_7967_(new ExperienceOrb(m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), f_19796_.m_188503_(6) + 1));
            damage = 1;
        }
        m_146870_();
        return damage;
    }

    @Override
    public void m_146870_() {
        super.m_146870_();
        if (m_37168_().f_36083_ == this) m_37168_().f_36083_ = null;
    }
}
