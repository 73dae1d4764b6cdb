/*
 * Implements a bag item whose contents live in a per-stack FishBagItemHandler, exposed through the
 * Forge item-handler capability. The capability provider loads that handler from the stack's
 * FishBagInventory tag, or else from the capability NBT passed in. On the server, each inventory
 * tick writes the handler back into FishBagInventory and caches the number of filled slots in
 * OccupiedSlots; the scaled occupancy value and the tooltip read that cache first and count
 * through the capability only when it is absent. Capacity is 54 slots times (UpgradeLevel + 1),
 * and using the item on the server opens the bag menu for the held stack.
 */
package net.fentevan.fishing_plus.item.custom;

import com.mojang.logging.LogUtils;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.network.NetworkHooks;
import net.fentevan.fishing_plus.client.FishBagMenuProvider;

import org.slf4j.Logger;

public class FishBagItem extends Item {
    /**
     * Slots per page; capacity grows by one page per upgrade level, so level 0 gives 54 and level
     * 9 gives 540.
     */
    private static final int SLOTS_PER_PAGE = 54;
    /**
     * Ceiling applied by setCurrentUpgradeLevel; once the level reaches it, the tooltip shows the
     * fully upgraded line instead of a level count.
     */
    private static final int MAX_UPGRADES = 9;
    private static final Logger LOGGER = LogUtils.getLogger();


    /**
     * Aktualisiert die OccupiedSlots-Daten des Fischbeutels, wenn er sich im Inventar befindet.
     * Diese Methode wird automatisch aufgerufen, wenn der Beutel sich im Inventar einer Entität befindet.
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);

        // Nur auf dem Server verarbeiten
        if (!level.f_46443_) {
            // Fokussiere auf den Inventar-Handler
            stack.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
                // Speichert das Inventar im NBT-Tag des Fischbeutels
                if (handler instanceof INBTSerializable) {
                    // Copying the handler into the stack tag on every server tick keeps the
                    // contents in the stack's own NBT, which the capability provider reads first
                    // whenever a new provider is built for this stack.
                    stack.m_41784_().m_128365_("FishBagInventory", ((INBTSerializable<CompoundTag>) handler).serializeNBT());
                }

                // Zählt die belegten Slots neu
                int occupiedSlots = countOccupiedSlots(handler);

                // Aktualisiert die NBT-Daten des ItemStacks
                stack.m_41784_().m_128405_("OccupiedSlots", occupiedSlots);
            });
        }
    }

    /**
     * The 1 is applied here regardless of the properties the caller passed.
     */
    public FishBagItem(Properties properties) {
        super(properties.m_41487_(1));
    }


    @Override
    public boolean m_142522_(ItemStack stack) {
        // Returns true for every stack, whether or not the bag holds anything.
        return true;
    }


    /**
     * Scales occupancy to 0..13 for counts up to capacity, preferring the cached OccupiedSlots
     * count; e.g. 27 of 54 slots gives Math.round(6.5) = 7.
     */
    @Override
    public int m_142158_(ItemStack stack) {
        // Versuche zuerst, OccupiedSlots aus den NBT-Daten zu lesen
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("OccupiedSlots")) {
            int totalSlots = getTotalSlots(stack);
            // Guards the division; capacity is 0 only when the stored level is -1, since 54 * (-1
            // + 1) = 0.
            if (totalSlots == 0) return 0;

            int occupiedSlots = tag.m_128451_("OccupiedSlots");
            // The float literal forces float division so partial fill is not truncated; 1 of 54
            // gives round(0.24) = 0.
            return Math.round(13.0F * occupiedSlots / totalSlots);
        }

        // Fallback auf Capability, wenn NBT fehlt
        return stack.getCapability(ForgeCapabilities.ITEM_HANDLER).map(handler -> {
            int totalSlots = getTotalSlots(stack);
            if (totalSlots == 0) return 0;

            // Counts live slots when no cached count exists yet, such as before the first server
            // tick has stored one.
            int occupiedSlots = countOccupiedSlots(handler);
            return Math.round(13.0F * occupiedSlots / totalSlots);
        }).orElse(0);
    }

    @Override
    public int m_142159_(ItemStack pStack) {
        // Same value for every stack, independent of how full the bag is.
        return ChatFormatting.AQUA.m_126665_();
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Only the server opens the menu; the client side does nothing here and returns the same
        // held stack.
        if (!level.f_46443_) {
            if (player instanceof ServerPlayer serverPlayer) {
                try {
                    // Menü öffnen
                    FishBagMenuProvider provider = new FishBagMenuProvider(stack);
                    // The provider wraps this exact held stack, so the menu operates on the bag in
                    // the player's hand.
                    NetworkHooks.openScreen(serverPlayer, provider, provider.getScreenOpeningData());
                } catch (Exception e) {
                    // A failure to open is printed and logged but not rethrown, so the use still
                    // returns the stack normally.
                    System.err.println("[FishBag DEBUG] Fehler beim Öffnen des Menüs: " + e.getMessage());
                    LOGGER.error("[FishBag DEBUG] Fehler beim Öffnen des Menüs: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        try {
            CompoundTag tag = stack.m_41783_();

            // Versuche zuerst, die OccupiedSlots aus den NBT-Daten zu lesen
            int occupiedSlots = 0;
            // Same formula as getTotalSlots; e.g. level 2 gives 54 * 3 = 162 slots.
            int totalSlots = SLOTS_PER_PAGE * (getCurrentUpgradeLevel(stack) + 1);

            // Prefers the count cached by the server-side tick; otherwise it counts through the
            // capability, and it stays 0 if no handler is present.
            if (tag != null && tag.m_128441_("OccupiedSlots")) {
                occupiedSlots = tag.m_128451_("OccupiedSlots");
            } else {
                // Fallback: Direkter Zählversuch über Capability
                LazyOptional<IItemHandler> itemHandlerOptional = stack.getCapability(ForgeCapabilities.ITEM_HANDLER);
                if (itemHandlerOptional.isPresent()) {
                    IItemHandler itemHandler = itemHandlerOptional.orElse(null);
                    if (itemHandler != null) {
                        occupiedSlots = countOccupiedSlots(itemHandler);
                    }
                }
            }

            // Zeige belegte und verfügbare Slots an
            tooltip.add(Component.m_237110_("item.fishing_plus.fish_bag.slot_capacity", occupiedSlots, totalSlots).m_130940_(ChatFormatting.GOLD));

            // Zeige Upgrade-Stufe an
            int currentUpgradeLevel = getCurrentUpgradeLevel(stack);
            // Below the cap the line shows level and cap, e.g. 3 of 9; at 9 a single fully
            // upgraded line replaces it.
            if (currentUpgradeLevel < MAX_UPGRADES) {
                tooltip.add(Component.m_237110_("item.fishing_plus.fish_bag.upgrades", currentUpgradeLevel, MAX_UPGRADES).m_130940_(ChatFormatting.GREEN));
            } else {
                tooltip.add(Component.m_237115_("item.fishing_plus.fish_bag.fully_upgraded").m_130940_(ChatFormatting.GREEN));
            }
        } catch (Exception e) {
            // Fehlerbehandlung für Tooltip
            tooltip.add(Component.m_237115_("item.fishing_plus.fish_bag.tooltip_error").m_130940_(ChatFormatting.RED));
            // Any exception becomes a red error line plus a stderr message, so the tooltip is
            // still built.
            System.err.println("Tooltip-Fehler: " + e.getMessage());
        }
    }

    /**
     * Counts non-empty stacks in the first min(getSlots() - 1, capacity) slots, taking capacity
     * from the handler's container stack when it is a FishBagItemHandler and from this.m_7968_()
     * otherwise; e.g. a 540-slot handler at level 0 checks min(539, 54) = 54 slots.
     */
    public int countOccupiedSlots(IItemHandler itemHandler) {
        int count = 0;
        int maxSlots = Math.min(itemHandler.getSlots()-1, getTotalSlots(itemHandler instanceof FishBagItemHandler bagHandler ? bagHandler.getContainer() : this.m_7968_()));

        for (int i = 0; i < maxSlots; i++) {
            try {
                // Per-slot exceptions are printed and skipped, so one bad slot is left out of the
                // count instead of aborting it.
                if (!itemHandler.getStackInSlot(i).m_41619_()) {
                    count++;
                }
            } catch (Exception e) {
                // Fehlerbehandlung für einzelne Slots
                System.err.println("Fehler beim Zählen des Slots " + i + ": " + e.getMessage());
            }
        }

        return count;
    }

    /**
     * Read by the capacity, tooltip and insertion code, so all of them follow the same stored
     * level.
     */
    public static int getCurrentUpgradeLevel(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_("UpgradeLevel");
    }

    /**
     * Only the upper bound is clamped: 12 is stored as 9, while a negative value is stored
     * unchanged.
     */
    public static void setCurrentUpgradeLevel(ItemStack stack, int level) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("UpgradeLevel", Math.min(level, MAX_UPGRADES));
    }

    /**
     * Shared by the scaled value, countOccupiedSlots and insertItemIntoFishBag so they agree on
     * how many slots are usable.
     */
    public static int getTotalSlots(ItemStack stack) {
        int upgradeLevel = getCurrentUpgradeLevel(stack);
        return SLOTS_PER_PAGE * (upgradeLevel + 1);
    }

    /**
     * Versucht ein ItemStack in ein FishBag-Inventar einzufügen.
     *
     * @param handler Das Inventar des FishBags
     * @param fishBagStack Der FishBag-ItemStack
     * @param stackToInsert Der Stack, der eingefügt werden soll
     * @return Der Rest des Stacks, der nicht eingefügt werden konnte
     */
    public static ItemStack insertItemIntoFishBag(IItemHandler handler, ItemStack fishBagStack, ItemStack stackToInsert) {
        // Kopie des einzufügenden Stacks
        ItemStack remaining = stackToInsert.m_41777_();

        // Hole die tatsächliche Anzahl der verfügbaren Slots
        int upgradedSlots = FishBagItem.getTotalSlots(fishBagStack);

        // Versuche den Stack in alle verfügbaren Slots einzufügen
        for (int i = 0; i < upgradedSlots && !remaining.m_41619_() && i < handler.getSlots(); i++) {
            // Passing false commits each insert; what a slot cannot take becomes the input for the
            // next slot, and the loop stops once nothing is left, capacity is reached or the
            // handler runs out of slots.
            remaining = handler.insertItem(i, remaining, false);
        }

        // An empty result means everything fit; any remainder is the caller's to keep or drop.
        return remaining;
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // A fresh provider per stack; nbt is used only when the stack has no FishBagInventory
        // entry.
        return new FishBagCapabilityProvider(stack, nbt);
    }

    /**
     * Owns one FishBagItemHandler per bag stack, exposes it only as the item-handler capability,
     * and saves and loads exactly that handler's data.
     */
    private static class FishBagCapabilityProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
        private final LazyOptional<IItemHandler> itemHandler;
        private final FishBagItemHandler fishBagItemHandler;
        private final ItemStack container;

        public FishBagCapabilityProvider(ItemStack container, @Nullable CompoundTag nbt) {
            this.container = container;
            this.fishBagItemHandler = new FishBagItemHandler(container);
            // The LazyOptional wraps this one handler instance, so every getCapability call on the
            // provider returns the same inventory.
            this.itemHandler = LazyOptional.of(() -> fishBagItemHandler);

            // Inventar bevorzugt aus dem FishBagInventory-Tag des Stacks laden,
            // sonst aus den übergebenen Daten
            CompoundTag stackTag = container.m_41783_();
            // Only a FishBagInventory entry of tag type 10 is loaded; otherwise the nbt argument
            // is used if present, and with neither the handler keeps its initial contents.
            if (stackTag != null && stackTag.m_128425_("FishBagInventory", 10)) {
                fishBagItemHandler.deserializeNBT(stackTag.m_128469_("FishBagInventory"));
            } else if (nbt != null) {
                fishBagItemHandler.deserializeNBT(nbt);
            }
        }

        /**
         * Any capability other than the item handler yields an empty optional.
         */
        @Nonnull
        @Override
        public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
            // Stellt den Inventar-Handler als Item-Handler-Capability bereit
            return ForgeCapabilities.ITEM_HANDLER.orEmpty(cap, itemHandler.cast());
        }

        @Override
        public CompoundTag serializeNBT() {
            // Delegates to the handler, so the provider's saved form is exactly the inventory
            // contents.
            return fishBagItemHandler.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            fishBagItemHandler.deserializeNBT(nbt);
        }
    }
}
