/*
 * Server and client menu for a fish bag item. The bag's contents live in its item-handler
 * capability and are shown 54 fish slots at a time across up to ten pages, next to one upgrade
 * slot and the player's inventory and hotbar. Two synced data values hold the current page (index
 * 0) and the upgrade level (index 1). The server seeds them on construction and re-reads the level
 * from the bag on each m_38946_ call. The 54 visible FishBagSlot objects are not fixed to handler
 * slots: updateSlots remaps them to page * 54 + i, and each slot turns itself off beyond (level +
 * 1) * 54 handler slots.
 */
package net.fentevan.fishing_plus.client.gui;

import javax.annotation.Nonnull;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.SlotItemHandler;
import net.fentevan.fishing_plus.client.ModMenuTypes;
import net.fentevan.fishing_plus.fish.FishData;
import net.fentevan.fishing_plus.item.custom.FishBagItem;
import net.fentevan.fishing_plus.item.custom.FishBagUpgradeItem;
import net.fentevan.fishing_plus.network.packet.FishBagActionC2SPacket;

/**
 * Container-Klasse für die Fisch-Tasche (GUI).
 * Verantwortlich für die Synchronisation von Daten zwischen Client und Server,
 * Verwaltung der Fischslots, Aufwertungsslots und spielerinventar.
 */
public class FishBagContainer extends AbstractContainerMenu {

    /**
     * The bag stack whose item handler holds the fish and the upgrade item; its upgrade level and
     * the OccupiedSlots count are also read from and written to this stack.
     */
    private final ItemStack fishBag;
    private final IItemHandler itemHandler;
    /**
     * Two values: index 0 is the current page, index 1 the upgrade level; the screen reads both
     * through getCurrentPage and getUpgradeLevel.
     */
    private final ContainerData containerData;

    private static final int SLOTS_PER_PAGE = 54;
    private static final int SLOTS_PER_ROW = 9;
    /**
     * Handler index of the upgrade item, placed after room for ten full pages: 54 * 10 = 540.
     */
    private static final int UPGRADE_HANDLER_INDEX = SLOTS_PER_PAGE * 10;

    public FishBagContainer(int containerId, Inventory playerInventory, ItemStack fishBag) {
        // Starts with fresh zeroed data, which the constructor then fills from the bag on the
        // server side.
        this(containerId, playerInventory, fishBag, new SimpleContainerData(2));
    }

    public FishBagContainer(int containerId, Inventory playerInventory, FriendlyByteBuf data) {
        // The bag stack comes from the extra data buffer, and the page and level start at zero
        // until the synced values arrive.
        this(containerId, playerInventory, data.m_130267_(), new SimpleContainerData(2));
    }

    private FishBagContainer(int containerId, Inventory playerInventory, ItemStack fishBag, ContainerData containerData) {
        super(ModMenuTypes.FISH_BAG_MENU.get(), containerId);

        this.fishBag = fishBag;
        // m_38886_ is given the expected count of 2, matching the page and level entries.
        m_38886_(containerData, 2);
        this.containerData = containerData;
        m_38884_(containerData);

        // Without an item handler the menu cannot work, so construction fails outright instead of
        // building empty slots.
        this.itemHandler = this.fishBag.getCapability(ForgeCapabilities.ITEM_HANDLER)
                .orElseThrow(() -> new IllegalStateException("FishBag hat keinen ItemHandler"));

        // Fischslots hinzufügen (max. 10 * 54 = 540 Slots)
        for (int i = 0; i < SLOTS_PER_PAGE; ++i) {
            // Each fish slot starts at handler index i (page 0) on a 9-wide grid of 18-pixel
            // cells; for i = 10, column 1 and row 1 give position (26, 36).
            m_38897_(new FishBagSlot(this.itemHandler, i, 8 + (i % SLOTS_PER_ROW) * 18, 18 + (i / SLOTS_PER_ROW) * 18, this));
        }

        // Aufrüstslot
        m_38897_(new FishBagUpgradeSlot(this.itemHandler, UPGRADE_HANDLER_INDEX, 182, 20));

        // The upgrade slot just added is menu slot 54, right after fish slots 0 to 53;
        // handleAction, m_7648_ and the screen all look it up by that index.
        int playerInvY = 140;

        // Spielerinventar
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Inventory indices 9 to 35 become menu slots 55 to 81; for example, row 1, column
                // 2 maps to inventory index 20.
                m_38897_(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, playerInvY + row * 18));
            }
        }

        // Hotbar
        for (int col = 0; col < 9; ++col) {
            // Hotbar indices 0 to 8 become menu slots 82 to 90, placed 58 pixels below the top
            // inventory row.
            m_38897_(new Slot(playerInventory, col, 8 + col * 18, playerInvY + 58));
        }

        // Initiale Synchronisation mit der Server- oder Item-Daten
        if (playerInventory.f_35978_.m_9236_().f_46443_) {
            // Nur client-seitig: Grid neu initialisieren
            updateSlots();
        } else {
            // Only the server sets these values; the client receives its copies through the data
            // sync.
            this.containerData.m_8050_(0, 0); // currentPage
            this.containerData.m_8050_(1, FishBagItem.getCurrentUpgradeLevel(this.fishBag)); // upgradeLevel
        }
    }

    @Override
    public void m_38946_() {
        // The bag item holds the authoritative level, so an upgrade applied in handleAction
        // reaches containerData and the client through this comparison.
        int serverUpgradeLevel = FishBagItem.getCurrentUpgradeLevel(this.fishBag);
        if (this.getUpgradeLevel() != serverUpgradeLevel) {
            this.containerData.m_8050_(1, serverUpgradeLevel);
        }
        this.fishBag.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            int occupiedSlots = 0;
            // Counts non-empty handler slots on all pages, not only unlocked ones, and stops one
            // short of the handler's size, so the last handler slot is left out.
            for (int i = 0; i < handler.getSlots() - 1; i++) {
                if (!handler.getStackInSlot(i).m_41619_()) {
                    occupiedSlots++;
                }
            }
            // The count is written to the bag's tag under OccupiedSlots on every call, whether or
            // not it changed.
            this.fishBag.m_41784_().m_128405_("OccupiedSlots", occupiedSlots);
        });
        super.m_38946_();
        // Remapping after the sync keeps the visible slots in step with any page change made by
        // handleAction.
        updateSlots();
    }

    /**
     * Ordnet die Fischslots den Handler-Indizes der aktuellen Seite zu.
     */
    private void updateSlots() {
        for (int i = 0; i < SLOTS_PER_PAGE; ++i) {
            if (this.f_38839_.get(i) instanceof FishBagSlot fishBagSlot) {
                // Setze den Slot-Index basierend auf der aktuellen Seite.
                // Seite 0: Slots 0-53, Seite 1: Slots 54-107 usw.
                int newSlotIndex = getCurrentPage() * SLOTS_PER_PAGE + i;
                fishBagSlot.updateSlotIndex(newSlotIndex);
            }
        }
    }

    /**
     * Verwaltet die Aktionen, die vom Client angefordert oder serverseitig bearbeitet werden.
     */
    public void handleAction(FishBagActionC2SPacket.Action action) {
        // Each case checks its bounds first, so a request that would leave the valid range is
        // ignored.
        switch (action) {
            case NEXT_PAGE -> {
                // Pages run from 0 up to the upgrade level, so at level 0 the bag has one page and
                // this does nothing.
                if (this.getCurrentPage() < this.getUpgradeLevel()) {
                    this.containerData.m_8050_(0, this.getCurrentPage() + 1);
                }
            }
            case PREV_PAGE -> {
                if (this.getCurrentPage() > 0) {
                    this.containerData.m_8050_(0, this.getCurrentPage() - 1);
                }
            }
            case APPLY_UPGRADE -> {
                int currentUpgradeLevel = this.getUpgradeLevel();
                // Level 9 is the cap, giving ten pages, which matches the 540 handler slots
                // reserved before the upgrade index.
                if (currentUpgradeLevel < 9) {
                    Slot upgradeSlot = this.f_38839_.get(SLOTS_PER_PAGE);
                    if (upgradeSlot.m_6657_() && upgradeSlot.m_7993_().m_41720_() instanceof FishBagUpgradeItem) {
                        // Only the bag item is changed here; containerData picks up the new level
                        // on the next m_38946_ call.
                        FishBagItem.setCurrentUpgradeLevel(this.fishBag, currentUpgradeLevel + 1);
                        upgradeSlot.m_6201_(1);
                    }
                }
            }
        }
    }

    public int getCurrentPage() {
        return this.containerData.m_6413_(0);
    }

    public int getUpgradeLevel() {
        return this.containerData.m_6413_(1);
    }

    public int getMaxPages() {
        // Level 0 gives one page and level 9 gives ten.
        return this.getUpgradeLevel() + 1;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays usable only while the bag stack is found in the player's f_35974_ or
        // f_35976_ list.
        return player.m_150109_().f_35974_.contains(this.fishBag) || player.m_150109_().f_35976_.contains(this.fishBag);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Returns an empty stack when nothing moved; otherwise returns a copy of the stack as it
        // was before the move.
        ItemStack copyOfSourceStack = ItemStack.f_41583_;
        Slot sourceSlot = this.f_38839_.get(index);

        if (sourceSlot != null && sourceSlot.m_6657_()) {
            ItemStack sourceStack = sourceSlot.m_7993_();
            copyOfSourceStack = sourceStack.m_41777_();

            int fishSlotsCount = SLOTS_PER_PAGE;
            int upgradeSlotContainerIndex = fishSlotsCount;
            int playerInvStart = upgradeSlotContainerIndex + 1;
            int playerInvEnd = playerInvStart + 36;

            // Menu slots 0 to 54 (fish and upgrade) send their stack into the player range 55 to
            // 91; if m_38903_ reports failure, nothing is returned.
            if (index <= upgradeSlotContainerIndex) {
                if (!this.m_38903_(sourceStack, playerInvStart, playerInvEnd, true)) {
                    return ItemStack.f_41583_;
                }
            } else if (index >= playerInvStart) {
                // From the player side the stack is routed by type: upgrade items go to menu slot
                // 54, fish go to the fish range 0 to 54, and anything else moves between the main
                // inventory and the hotbar.
                if (sourceStack.m_41720_() instanceof FishBagUpgradeItem) {
                    if (!this.m_38903_(sourceStack, upgradeSlotContainerIndex, upgradeSlotContainerIndex + 1, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (FishData.isFish(sourceStack.m_41720_())) {
                    if (!this.m_38903_(sourceStack, 0, fishSlotsCount, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (index < playerInvEnd - 9) {
                    if (!this.m_38903_(sourceStack, playerInvEnd - 9, playerInvEnd, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (!this.m_38903_(sourceStack, playerInvStart, playerInvEnd - 9, false)) {
                    return ItemStack.f_41583_;
                }
            }

            // An emptied source slot is set to the empty stack through m_5852_, which for fish
            // slots writes into the item handler; a partly moved stack only gets m_6654_.
            if (sourceStack.m_41619_()) {
                sourceSlot.m_5852_(ItemStack.f_41583_);
            } else {
                sourceSlot.m_6654_();
            }
        }

        return copyOfSourceStack;
    }

    private int getTotalAvailableSlots() {
        // Number of handler slots unlocked by the level; level 2 gives 3 * 54 = 162, so handler
        // indices 0 to 161 are usable.
        return (this.getUpgradeLevel() + 1) * SLOTS_PER_PAGE;
    }

    /**
     * Benutzerdefinierter Slot für die Fisch-Tasche (mit Paginierung und Logik).
     */
    public static class FishBagSlot extends Slot {

        /**
         * Reads and writes go to this handler at handlerIndex; the one-slot SimpleContainer given
         * to the super constructor is not used by the overridden methods shown.
         */
        private final IItemHandler itemHandler;
        /**
         * Starts as the slot's position on page 0 and is changed on page turns through
         * updateSlotIndex.
         */
        private int handlerIndex;
        /**
         * Lets m_6659_ compare handlerIndex with the menu's current count of unlocked slots.
         */
        private final FishBagContainer menu;

        public FishBagSlot(IItemHandler itemHandler, int initialHandlerIndex, int x, int y, FishBagContainer menu) {
            super(new SimpleContainer(1), 0, x, y);
            this.itemHandler = itemHandler;
            this.handlerIndex = initialHandlerIndex;
            this.menu = menu;
        }

        /**
         * Setzt den Handler-Index dieses Slots neu (beim Seitenwechsel).
         */
        public void updateSlotIndex(int newIndex) {
            this.handlerIndex = newIndex;
        }

        @Override
        public boolean m_5857_(@Nonnull ItemStack stack) {
            // A slot outside the unlocked range accepts nothing, and an unlocked one accepts only
            // items that FishData.isFish recognises.
            return this.m_6659_() && FishData.isFish(stack.m_41720_());
        }

        @Override
        public ItemStack m_7993_() {
            // Inactive slots read as empty, so m_6657_ also reports them as holding nothing.
            return this.m_6659_() ? this.itemHandler.getStackInSlot(this.handlerIndex) : ItemStack.f_41583_;
        }

        @Override
        public boolean m_6657_() {
            return !this.m_7993_().m_41619_();
        }

        @Override
        public void m_5852_(@Nonnull ItemStack stack) {
            // If the handler is not IItemHandlerModifiable, the stack is not written, but the slot
            // is still marked changed.
            if (this.itemHandler instanceof IItemHandlerModifiable modifiable) {
                modifiable.setStackInSlot(this.handlerIndex, stack);
            }
            this.m_6654_(); // Änderung markieren
        }

        @Override
        public int m_6641_() {
            return itemHandler.getSlotLimit(handlerIndex);
        }

        @Override
        @Nonnull
        public ItemStack m_6201_(int amount) {
            // Extraction goes straight to the handler and is not simulated, so the removed items
            // leave the bag at once.
            return this.itemHandler.extractItem(this.handlerIndex, amount, false);
        }

        @Override
        public boolean m_6659_() {
            // Level 1 unlocks 108 handler slots, so a slot mapped to index 107 is active and one
            // mapped to 108 is not.
            return this.handlerIndex < this.menu.getTotalAvailableSlots();
        }
    }

    /**
     * Spezieller Slot für den Aufrüstgegenstand.
     */
    public static class FishBagUpgradeSlot extends SlotItemHandler {

        public FishBagUpgradeSlot(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
            super(itemHandler, index, xPosition, yPosition);
        }

        @Override
        public boolean m_5857_(@Nonnull ItemStack stack) {
            // Only FishBagUpgradeItem stacks may be placed, and the limit of 1 below holds them
            // one at a time, matching the one item consumed per APPLY_UPGRADE.
            return stack.m_41720_() instanceof FishBagUpgradeItem;
        }

        @Override
        public int m_6641_() {
            return 1;
        }
    }
}
