// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) { this.f_35978_ = player; }

    public int m_6643_() { return 41; }

    private NonNullList<ItemStack> compartment(int slot) { return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_; }

    private int index(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }

    public ItemStack m_8020_(int slot) { return compartment(slot).get(index(slot)); }

    public void m_6836_(int slot, ItemStack stack) { compartment(slot).set(index(slot), stack); }

    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }

    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before;
        do {
            before = stack.m_41613_();
            stack.m_41764_(addResource(stack));
        } while (!stack.m_41619_() && stack.m_41613_() < before);
        return stack.m_41613_() < before;
    }

    private int addResource(ItemStack stack) {
        int slot = -1;
        if (canMerge(m_36056_(), stack)) slot = f_35977_;
        else if (canMerge(f_35976_.get(0), stack)) slot = 40;
        for (int i = 0; i < 36 && slot < 0; i++) if (canMerge(f_35974_.get(i), stack)) slot = i;
        for (int i = 0; i < 36 && slot < 0; i++) if (f_35974_.get(i).m_41619_()) slot = i;
        if (slot < 0) return stack.m_41613_();
        ItemStack existing = m_8020_(slot);
        int moved = Math.min(stack.m_41613_(), stack.m_41741_() - existing.m_41613_());
        if (moved <= 0) return stack.m_41613_();
        if (existing.m_41619_()) m_6836_(slot, stack.m_255036_(moved));
        else existing.m_41769_(moved);
        return stack.m_41613_() - moved;
    }

    private static boolean canMerge(ItemStack existing, ItemStack stack) {
        return !existing.m_41619_() && ItemStack.m_150942_(existing, stack) && existing.m_41753_() && existing.m_41613_() < existing.m_41741_();
    }

    public void m_36068_() {
        // Armor and offhand stacks get their overall slot number here (36 to 40), and empty stacks
        // are ticked too. Minecraft passes the index within each compartment and skips empty
        // stacks.
        for (int i = 0; i < 41; i++) m_8020_(i).m_41666_(f_35978_.m_9236_(), f_35978_, i, i == f_35977_);
    }

    public ListTag m_36026_(ListTag list) {
        for (int i = 0; i < 41; i++) {
            if (m_8020_(i).m_41619_()) continue;
            CompoundTag entry = new CompoundTag();
            // Slots are saved as ints 0 to 40 here. Minecraft saves a byte, with armor at 100 to
            // 103 and the offhand at 150.
            entry.m_128405_("Slot", i);
            list.add(m_8020_(i).m_41739_(entry));
        }
        return list;
    }

    public void m_36035_(ListTag list) {
        for (int i = 0; i < 41; i++) m_6836_(i, ItemStack.f_41583_);
        for (int i = 0; i < list.size(); i++) m_6836_(list.m_128728_(i).m_128451_("Slot"), ItemStack.m_41712_(list.m_128728_(i)));
    }
}
