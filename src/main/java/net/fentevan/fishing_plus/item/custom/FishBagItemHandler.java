package net.fentevan.fishing_plus.item.custom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.items.ItemStackHandler;

public class FishBagItemHandler extends ItemStackHandler implements INBTSerializable<CompoundTag> {
    private final ItemStack container;

    // 54 Slots pro Stufe bei maximal 10 Stufen, plus ein letzter Sonderslot
    private static final int MAX_SLOTS = 541;

    public FishBagItemHandler(ItemStack container) {
        super(MAX_SLOTS); // Initialisiert mit der maximalen Inventargröße
        this.container = container;
    }

    public ItemStack getContainer() {
        return container;
    }

    @Override
    protected void onContentsChanged(int slot) {
        // Synchronisiere Änderungen im Handler mit dem NBT-Speicher
        CompoundTag nbt = this.serializeNBT();
        // Only the Items list is copied into the container; Size stays out of its tag.
        container.m_41784_().m_128365_("Items", nbt.m_128423_("Items"));

        // Aktualisiere auch OccupiedSlots
        int count = 0;
        // The loop stops before the last slot, so OccupiedSlots counts only the regular slots and
        // never the one-item special slot.
        for (int i = 0; i < this.getSlots()-1; i++) {
            if (!this.getStackInSlot(i).m_41619_()) {
                count++;
            }
        }
        container.m_41784_().m_128405_("OccupiedSlots", count);
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        ListTag items = new ListTag();

        // Nur belegte Slots speichern
        for (int i = 0; i < this.getSlots(); i++) {
            ItemStack stack = this.getStackInSlot(i);
            if (!stack.m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.m_128405_("Slot", i);
                stack.m_41739_(itemTag);
                items.add(itemTag);
            }
        }

        nbt.m_128365_("Items", items);

        // Speichere die Gesamtgröße des Inventars
        nbt.m_128405_("Size", this.getSlots());

        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Leere das Inventar vor dem Laden
        for (int i = 0; i < this.getSlots(); i++) {
            // Clearing first ensures that slots missing from the saved list end up empty.
            this.setStackInSlot(i, ItemStack.f_41583_);
        }

        ListTag items = nbt.m_128437_("Items", 10); // 10 = CompoundTag

        for (int i = 0; i < items.size(); i++) {
            CompoundTag itemTag = items.m_128728_(i);
            int slot = itemTag.m_128451_("Slot");

            // Saved slot indices outside 0–540 are silently dropped.
            if (slot >= 0 && slot < this.getSlots()) {
                this.setStackInSlot(slot, ItemStack.m_41712_(itemTag));
            }
        }
    }

    @Override
    public int getSlotLimit(int slot) {
        // Der letzte Slot soll nur ein Item haben
        if (slot == this.getSlots() - 1) {
            return 1;
        }
        return 64; // Standard-Limit für normale Slots
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        // Logik für Slot-Freischaltung basierend auf der Upgrade-Stufe
        int totalAvailableSlots = FishBagItem.getTotalSlots(container);

        // Wenn der Slot nicht zugänglich sein sollte, Item zurückweisen
        if (slot >= totalAvailableSlots && slot != this.getSlots() - 1) {
            return stack;
        }

        return super.insertItem(slot, stack, simulate);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        // Logik für Slot-Freischaltung basierend auf der Upgrade-Stufe
        int totalAvailableSlots = FishBagItem.getTotalSlots(container);

        // Wenn der Slot nicht zugänglich sein sollte, Item verweigern
        if (slot >= totalAvailableSlots && slot != this.getSlots() - 1) {
            return ItemStack.f_41583_;
        }

        return super.extractItem(slot, amount, simulate);
    }

    public boolean isSlotAccessible(int slot) {
        // Logik für Slot-Zugänglichkeit basierend auf der Upgrade-Stufe
        int totalAvailableSlots = FishBagItem.getTotalSlots(container);

        return slot < totalAvailableSlots || slot == this.getSlots() - 1;
    }
}
