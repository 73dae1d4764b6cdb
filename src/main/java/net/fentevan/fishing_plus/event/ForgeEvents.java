/*
 * Attaches the fish stats capability to each player entity that lacks it, under the key
 * fishing_plus:properties. When a player entity is recreated after death, the stats are copied
 * from the old entity to the new one; clones for any other reason copy nothing here.
 */
package net.fentevan.fishing_plus.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.fentevan.fishing_plus.capability.PlayerFishStatsProvider;

@Mod.EventBusSubscriber(modid = "fishing_plus")
public class ForgeEvents {
    @SubscribeEvent
    public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            // The presence check avoids adding a second provider when one is already attached.
            if (!event.getObject().getCapability(PlayerFishStatsProvider.PLAYER_FISH_STATS).isPresent()) {
                event.addCapability(new ResourceLocation("fishing_plus", "properties"), new PlayerFishStatsProvider());
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerCloned(PlayerEvent.Clone event) {
        if (event.isWasDeath()) {
            event.getOriginal().reviveCaps(); // Forge invalidates a removed player's capabilities
            event.getOriginal().getCapability(PlayerFishStatsProvider.PLAYER_FISH_STATS).ifPresent(oldStore -> {
                event.getEntity().getCapability(PlayerFishStatsProvider.PLAYER_FISH_STATS).ifPresent(newStore -> {
                    // copyFrom is called only if both the old and the new entity expose the
                    // capability; otherwise nothing is copied.
                    newStore.copyFrom(oldStore);
                });
            });
            // Invalidates the original's capabilities again once the copy is done, undoing the
            // revive above.
            event.getOriginal().invalidateCaps();
        }
    }
}
