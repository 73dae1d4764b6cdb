// Stand-in for Tide.
package com.li64.tide.registries.items;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.li64.tide.registries.entities.misc.fishing.TideFishingHook;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class TideFishingRodItem extends FishingRodItem {
    private final Map<UUID, TideFishingHook> hooks = new HashMap<>();

    public TideFishingRodItem(Properties properties) { super(properties); }

    public boolean isHookActive(Player player) {
        TideFishingHook hook = hooks.get(player.m_20148_());
        return hook != null && !hook.m_213877_();
    }

    public TideFishingHook getHook(Player player) { return isHookActive(player) ? hooks.get(player.m_20148_()) : null; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        CallbackInfoReturnable<InteractionResultHolder<ItemStack>> info = Mixins.inject(this, "use", level, player, hand);
        if (info != null && info.isCancelled()) return info.getReturnValue();
        ItemStack rod = player.m_21120_(hand);
        if (!level.f_46443_) {
            if (isHookActive(player)) {
                rod.m_41622_(hooks.remove(player.m_20148_()).retrieve(rod), player, p -> p.m_21190_(hand));
            } else {
                TideFishingHook hook = new TideFishingHook(player, level);
                level.m_7967_(hook);
                hooks.put(player.m_20148_(), hook);
            }
        }
        return InteractionResultHolder.m_19092_(rod, level.f_46443_);
    }
}
