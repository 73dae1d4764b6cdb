/*
 * Opens the fish bag screen for one bag stack. It supplies the translated title key and builds a
 * FishBagContainer bound to that stack. It also gives a writer that puts the same stack into a
 * network buffer as screen opening data.
 */
package net.fentevan.fishing_plus.client;

import com.mojang.logging.LogUtils;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.fentevan.fishing_plus.client.gui.FishBagContainer;

import org.slf4j.Logger;

public class FishBagMenuProvider implements MenuProvider {

    /**
     * Kept by reference as given; the same object goes to both the container and the opening data.
     */
    private final ItemStack fishBag;
    private static final Logger LOGGER = LogUtils.getLogger();

    public FishBagMenuProvider(ItemStack fishBag) {
        this.fishBag = fishBag;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.fishing_plus.fish_bag");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        // Any failure is printed to stderr and the log with its stack trace, then rethrown, so the
        // menu fails loudly instead of returning null.
        try {
            return new FishBagContainer(containerId, playerInventory, fishBag);
        } catch (Exception e) {
            System.err.println("[FishBag DEBUG] Fehler beim Erstellen des FishBagContainer: " + e.getMessage());
            LOGGER.error("[FishBag DEBUG] Fehler beim Erstellen des FishBagContainer: " + e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    public Consumer<FriendlyByteBuf> getScreenOpeningData() {
        // The stack is written as it is when the consumer runs, not when this method is called.
        return buf -> buf.m_130055_(fishBag);
    }
}
