/*
 * Carries one fish-bag page or upgrade request from client to server. toBytes writes the enum
 * value and the buffer constructor reads it back, so the two must stay in step. handle then
 * applies the action to the menu the sending player has open.
 */
package net.fentevan.fishing_plus.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.fentevan.fishing_plus.client.gui.FishBagContainer;

public class FishBagActionC2SPacket {
    public enum Action {
        NEXT_PAGE,
        PREV_PAGE,
        APPLY_UPGRADE
    }

    private final Action action;

    public FishBagActionC2SPacket(Action action) {
        this.action = action;
    }

    public FishBagActionC2SPacket(FriendlyByteBuf buf) {
        this.action = buf.m_130066_(Action.class);
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130068_(this.action);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // enqueueWork moves the work onto the server thread, where the player's open menu is read
        // and changed; getSender is null when no player sent the packet, and then nothing happens.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // The action belongs to the fish bag the player has open on the server
            if (player != null && player.f_36096_ instanceof FishBagContainer container) {
                container.handleAction(this.action);
            }
        });
        return true;
    }
}
