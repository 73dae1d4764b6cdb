/*
 * Builds a slotless container menu for a fish book from entries decoded out of a network buffer.
 * The constructor reads a count, then that many entries, storing each entry's stats in a map keyed
 * by item and appending the item to an ordered page list.
 */
package net.fentevan.fishing_plus.client.gui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.fentevan.fishing_plus.client.ModMenuTypes;
import net.fentevan.fishing_plus.fish.FishStats;

public class FishBookMenu extends AbstractContainerMenu {

    /**
     * The insertion order matches the buffer order, and a repeated item overwrites its earlier
     * stats while keeping its first position.
     */
    public final Map<Item, FishStats> fishData = new LinkedHashMap<>();
    /**
     * Unlike fishData, a repeated item appears here twice, so there can be more pages than map
     * entries.
     */
    public final List<Item> fishPages = new ArrayList<>();

    /**
     * A null buffer leaves both collections empty.
     */
    public FishBookMenu(int containerId, Inventory playerInventory, @Nullable FriendlyByteBuf buffer) {
        super(ModMenuTypes.FISH_BOOK_MENU.get(), containerId);

        // --- DATA Sync read ---
        if (buffer != null) {
            // The fields must be read in the same order they were written, and a zero or negative
            // count skips the loop.
            int entryCount = buffer.readInt(); // Anzahl der Fisch-Einträge
            for (int i = 0; i < entryCount; i++) {
                // ID lesen
                Item item = ForgeRegistries.ITEMS.getValue(buffer.m_130281_());
                // Stats lesen
                int size = buffer.readInt();
                int weight = buffer.readInt();
                int count = buffer.readInt();
                // Icon-Item lesen
                ItemStack iconStack = buffer.m_130267_();

                // Daten im Container speichern
                fishData.put(item, new FishStats(size, weight, count, iconStack));
                // With entries A then B, page 0 is A and page 1 is B.
                fishPages.add(item);
            }
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        // Diese GUI kann immer vom Spieler verwendet werden.
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Kein Verschieben per Shift-Klick in diesem Menü.
        return ItemStack.f_41583_;
    }
}
