/*
 * Server-bound packet carrying one boolean that says whether the client won the fishing minigame;
 * on a win the server hands out the loot that FishingEventHandler stored for the player. The
 * handler reads the player's active hook and stored loot, grants experience, records fish stats,
 * routes fish into fish bags and then the inventory, drops whatever is left, and finally discards
 * the hook and clears both stored entries. A false value changes nothing, so the hook and loot
 * stay stored.
 */
package net.fentevan.fishing_plus.network.packet;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.network.NetworkEvent;
import net.fentevan.fishing_plus.advancements.ModAdvancements;
import net.fentevan.fishing_plus.capability.PlayerFishStatsProvider;
import net.fentevan.fishing_plus.event.FishingEventHandler;
import net.fentevan.fishing_plus.fish.FishData;
import net.fentevan.fishing_plus.item.custom.FishBagItem;

public class FishingSuccessC2SPacket {
    private final boolean success;

    public FishingSuccessC2SPacket(boolean success) {
        this.success = success;
    }

    /**
     * Decoding constructor; it must read exactly what toBytes writes, a single boolean, in the
     * same order.
     */
    public FishingSuccessC2SPacket(FriendlyByteBuf buf) {
        this.success = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(this.success);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The work is queued onto the main server thread, because the world, entities and
        // inventories below must not be touched from the network thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null && success) {

                FishingHook vanillaHook = FishingEventHandler.getActiveFishingHook(player);

                if (vanillaHook != null) {
                    List<ItemStack> loot = FishingEventHandler.getDeterminedLoot(player);

                    // With no stored loot the hook is still discarded and cleared, but no
                    // experience or items are given.
                    if (loot == null) {
                        vanillaHook.m_146870_();
                        FishingEventHandler.clearActiveFishingHook(player);
                        return;
                    }

                    // The random bound of 6 gives 0 to 5, so each catch grants 1 to 6 experience.
                    int experience = 1 + player.m_9236_().f_46441_.m_188503_(6);
                    player.m_9236_().m_7967_(new ExperienceOrb(player.m_9236_(), player.m_20185_(), player.m_20186_() + 0.5D, player.m_20189_() + 0.5D, experience));

                    for (ItemStack itemstack : loot) {
                        if (FishData.isFish(itemstack.m_41720_())) {
                            CompoundTag tag = itemstack.m_41783_();
                            // Stats count only fish whose tag holds FishSize; a missing FishWeight
                            // reads as 0. The first-fish advancement fires only while the counter
                            // is still zero, before its first increment.
                            if (tag != null && tag.m_128441_("FishSize")) {
                                int size = tag.m_128451_("FishSize");
                                int weight = tag.m_128451_("FishWeight");
                                player.getCapability(PlayerFishStatsProvider.PLAYER_FISH_STATS).ifPresent(stats -> {
                                    if (stats.getTimesFished() == 0) {
                                        ModAdvancements.FIRST_FISH_CAUGHT.trigger(player);
                                    }
                                    stats.incrementTimesFished();
                                    stats.updateFishStats(itemstack.m_41720_(), size, weight, itemstack);
                                });
                            }
                        }

                        // Working on a copy leaves the loot stack's count untouched, so the
                        // comparison below can tell how much went into bags.
                        ItemStack itemToProcess = itemstack.m_41777_();

                        // Fish go into any fish bags in the inventory first.
                        if (FishData.isFish(itemToProcess.m_41720_())) {
                            Inventory playerInventory = player.m_150109_();
                            for (int i = 0; i < playerInventory.m_6643_(); i++) {
                                ItemStack potentialBag = playerInventory.m_8020_(i);
                                if (potentialBag.m_41720_() instanceof FishBagItem) {
                                    // The lambda needs an effectively final value, so the current
                                    // remainder is captured here; each bag gets what earlier bags
                                    // left, and the scan stops once nothing remains.
                                    ItemStack finalItemToProcess = itemToProcess;
                                    itemToProcess = potentialBag.getCapability(ForgeCapabilities.ITEM_HANDLER)
                                            .map(handler -> FishBagItem.insertItemIntoFishBag(handler, potentialBag, finalItemToProcess))
                                            .orElse(itemToProcess);

                                    if (itemToProcess.m_41619_()) {
                                        break;
                                    }
                                }
                            }
                        }

                        // The pickup sound plays only if at least part of the stack went into a
                        // bag.
                        if (itemToProcess.m_41613_() < itemstack.m_41613_()) {
                            player.m_6330_(SoundEvents.f_12019_, SoundSource.PLAYERS, 0.2F, ((player.m_217043_().m_188501_() - player.m_217043_().m_188501_()) * 0.7F + 1.0F) * 2.0F);
                        }

                        // Whatever the inventory cannot take is dropped as an item entity at the
                        // player's position.
                        if (!itemToProcess.m_41619_() && !player.m_150109_().m_36054_(itemToProcess)) {
                            ItemEntity itemEntity = new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), itemToProcess);
                            player.m_9236_().m_7967_(itemEntity);
                        }
                    }

                    // Cleanup runs only after every loot stack has been handled.
                    vanillaHook.m_146870_();
                    FishingEventHandler.clearActiveFishingHook(player);
                    FishingEventHandler.clearDeterminedLoot(player);
                }
            }
        });
        return true;
    }
}
