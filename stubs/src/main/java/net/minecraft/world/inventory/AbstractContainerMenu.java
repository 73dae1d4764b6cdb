// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final int f_38840_;
    private final MenuType<?> menuType;
    private final List<ContainerData> dataHolders = new ArrayList<>();
    private final List<Integer> dataIndices = new ArrayList<>();
    private final List<ItemStack> remoteSlots = new ArrayList<>();
    private final List<Integer> remoteData = new ArrayList<>();
    /** The client's copy of this menu, which broadcastChanges keeps in step (the host links the two). */
    public AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() { return menuType; }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        remoteSlots.add(ItemStack.f_41583_);
        return slot;
    }

    protected void m_38884_(ContainerData data) {
        for (int i = 0; i < data.m_6499_(); i++) {
            dataHolders.add(data);
            dataIndices.add(i);
            remoteData.add(0);
        }
    }

    /**
     * Checks nothing here. Minecraft throws when the data holds fewer values than the size.
     */
    protected static void m_38886_(ContainerData data, int size) {
    }

    public Slot m_38853_(int index) { return f_38839_.get(index); }

    /**
     * Changes are written straight into the linked copy here, while Minecraft sends them through a
     * synchronizer as packets.
     */
    public void m_38946_() {
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack current = f_38839_.get(i).m_7993_();
            if (!ItemStack.m_41728_(remoteSlots.get(i), current)) {
                remoteSlots.set(i, current.m_41777_());
                if (remote != null) remote.m_38853_(i).m_5852_(current.m_41777_());
            }
        }
        for (int i = 0; i < dataHolders.size(); i++) {
            int value = dataHolders.get(i).m_6413_(dataIndices.get(i));
            if (remoteData.get(i) != value) {
                remoteData.set(i, value);
                if (remote != null) remote.dataHolders.get(i).m_8050_(remote.dataIndices.get(i), value);
            }
        }
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    /**
     * Does nothing here. Minecraft gives the carried stack back to the player.
     */
    public void m_6877_(Player player) {
    }

    /**
     * Every click is handled as a shift-click quick move here, whatever the button and click type.
     * Minecraft acts according to the click type.
     */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        Slot slot = f_38839_.get(slotId);
        ItemStack moved = m_7648_(player, slotId);
        while (!moved.m_41619_() && ItemStack.m_150942_(slot.m_7993_(), moved)) moved = m_7648_(player, slotId);
    }

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack existing = slot.m_7993_();
                if (!existing.m_41619_() && ItemStack.m_150942_(stack, existing)) {
                    int max = slot.m_5866_(stack);
                    int total = existing.m_41613_() + stack.m_41613_();
                    if (total <= max) {
                        stack.m_41764_(0);
                        existing.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (existing.m_41613_() < max) {
                        stack.m_41774_(max - existing.m_41613_());
                        existing.m_41764_(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        if (!stack.m_41619_()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    int count = Math.min(stack.m_41613_(), slot.m_5866_(stack));
                    slot.m_5852_(stack.m_255036_(count));
                    stack.m_41774_(count);
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }
}
