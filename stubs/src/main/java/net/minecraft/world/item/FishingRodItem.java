// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.level.Level;

public class FishingRodItem extends Item {
    public FishingRodItem(Properties properties) { super(properties); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack rod = player.m_21120_(hand);
        if (player.f_36083_ != null) {
            if (!level.f_46443_) rod.m_41622_(player.f_36083_.m_37156_(rod), player, p -> p.m_21190_(hand));
        } else if (!level.f_46443_) {
            // Casts with luck and lure fixed at zero, unlike Minecraft, which reads the rod's
            // enchantments.
            level.m_7967_(new FishingHook(player, level, 0, 0));
        }
        return InteractionResultHolder.m_19092_(rod, level.f_46443_);
    }
}
