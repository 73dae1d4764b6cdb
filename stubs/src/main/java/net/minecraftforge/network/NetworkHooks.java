// Stand-in for Forge 47.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        player.m_6915_();
        int id = player.m_9217_();
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        // The extra data is not size-checked; Forge throws IllegalArgumentException when it is
        // empty or too large.
        extraDataWriter.accept(buf);
        Minecraft minecraft = Minecraft.m_91087_();
        AbstractContainerMenu clientMenu = menu.m_6772_().create(id, minecraft.f_91074_.m_150109_(), buf);
        player.f_36096_ = menu;
        menu.remote = clientMenu;
        MenuScreens.open(clientMenu, provider.m_5446_());
        menu.m_38946_();
    }
}
