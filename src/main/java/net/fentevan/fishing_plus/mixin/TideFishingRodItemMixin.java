package net.fentevan.fishing_plus.mixin;

import com.li64.tide.registries.entities.misc.fishing.TideFishingHook;
import com.li64.tide.registries.items.TideFishingRodItem;
import com.mojang.logging.LogUtils;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.fentevan.fishing_plus.config.ModConfig;
import net.fentevan.fishing_plus.event.FishingEventHandler;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TideFishingRodItem.class, remap = false)
public abstract class TideFishingRodItemMixin {

    private static final Logger LOGGER = LogUtils.getLogger();

    // A constructor for debugging purposes to confirm the Mixin is loaded.
    public TideFishingRodItemMixin() {
        LOGGER.info("*****************************************************************");
        LOGGER.info("* Fishing+ Tides Compatibility Mixin successfully loaded!       *");
        LOGGER.info("* If you see this, the Mixin configuration is working correctly.  *");
        LOGGER.info("*****************************************************************");
    }

    @Shadow
    public abstract boolean isHookActive(Player player);

    @Shadow
    public abstract TideFishingHook getHook(Player player);

    @Inject(
            method = "use",
            at = @At("HEAD"),
            cancellable = true,
            remap = true
    )
    private void fishingPlus$interceptTidesRodUse(Level level, Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
        // We only want to run this on the server side.
        if (level.f_46443_ || !ModConfig.COMMON.ENABLE_MINIGAME.get()) {
            return;
        }

        // Check if the player has a hook active.
        if (this.isHookActive(player)) {
            TideFishingHook hook = this.getHook(player);
            if (hook != null && hook.getCatchType() == TideFishingHook.CatchType.FISH) {

                // Cancel the original method to prevent the fish from being caught normally.
                cir.cancel();

                List<ItemStack> loot = hook.getHookedItems();
                ItemStack rodStack = player.m_21120_(hand);

                // Safely cast the player to a ServerPlayer to ensure we only run this on the server.
                if (player instanceof ServerPlayer serverPlayer) {
                    // Immediately kill the original hook.
                    hook.m_6074_();

                    // Create our own, temporary, vanilla FishingHook for our mod's event handling to avoid type conflicts.
                    FishingHook dummyHook = new FishingHook(serverPlayer, serverPlayer.m_9236_(), 0, 0);
                    dummyHook.m_146884_(hook.m_20182_()); // Position it at the original hook's location.

                    // Start our minigame with the stored loot.
                    FishingEventHandler.startMinigame(serverPlayer, dummyHook, loot);

                    // Damage the rod after the minigame has been started.
                    if (!rodStack.m_41619_()) {
                        rodStack.m_41622_(1, serverPlayer, p -> p.m_21190_(hand));
                    }
                }

                // Return a result holding the rod stack.
                cir.setReturnValue(InteractionResultHolder.m_19090_(rodStack));
            }
        }
    }
}
