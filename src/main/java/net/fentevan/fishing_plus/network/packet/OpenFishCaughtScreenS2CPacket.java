/*
 * Carries a caught item stack and five integer stats from server to client, then opens a
 * FishCaughtScreen built from them. The buffer constructor must read values in the same order
 * toBytes writes them: the stack first, then size, weight, total caught, record size and record
 * weight. Reordering either side would shift every value that follows.
 */
package net.fentevan.fishing_plus.network.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.fentevan.fishing_plus.client.gui.FishCaughtScreen;

public class OpenFishCaughtScreenS2CPacket {
    private final ItemStack fishStack;
    private final int fishSize;
    private final int fishWeight;
    private final int totalCaught;
    private final int recordSize;
    private final int recordWeight;

    public OpenFishCaughtScreenS2CPacket(ItemStack fishStack, int fishSize, int fishWeight, int totalCaught, int recordSize, int recordWeight) {
        this.fishStack = fishStack;
        this.fishSize = fishSize;
        this.fishWeight = fishWeight;
        this.totalCaught = totalCaught;
        this.recordSize = recordSize;
        this.recordWeight = recordWeight;
    }

    public OpenFishCaughtScreenS2CPacket(FriendlyByteBuf buf) {
        this.fishStack = buf.m_130267_();
        this.fishSize = buf.readInt();
        this.fishWeight = buf.readInt();
        this.totalCaught = buf.readInt();
        this.recordSize = buf.readInt();
        this.recordWeight = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130055_(this.fishStack);
        buf.writeInt(this.fishSize);
        buf.writeInt(this.fishWeight);
        buf.writeInt(this.totalCaught);
        buf.writeInt(this.recordSize);
        buf.writeInt(this.recordWeight);
    }

    /**
     * The screen is opened inside enqueueWork, so it runs on the main thread rather than the
     * network thread. DistExecutor runs the client-only Minecraft call only on the client side.
     * Returning true marks the packet as handled.
     */
    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                Minecraft.m_91087_().m_91152_(new FishCaughtScreen(this.fishStack, this.fishSize, this.fishWeight, this.totalCaught, this.recordSize, this.recordWeight));
            });
        });
        return true;
    }
}
