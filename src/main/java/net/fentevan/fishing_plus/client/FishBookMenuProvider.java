/*
 * Supplies the title key and a new FishBookMenu for the fish book screen. It holds no state, so
 * one instance can serve any player.
 */
package net.fentevan.fishing_plus.client;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.fentevan.fishing_plus.client.gui.FishBookMenu;

import org.jetbrains.annotations.Nullable;

public class FishBookMenuProvider implements MenuProvider {

    @Override
    public Component m_5446_() {
        return Component.m_237115_("gui.fishing_plus.book.title");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The player argument is unused; the menu receives only the id, the inventory and null.
        return new FishBookMenu(pContainerId, pPlayerInventory, null);
    }
}
