/*
 * Tells the client to start the fishing minigame for a catch the server has picked. It sends the
 * difficulty, the catch's registry id, whether the catch counts as a fish, its size and weight,
 * and the total-caught and record stats. The buffer constructor mirrors toBytes value by value. On
 * the client, handle passes the packet to the nested client-only ClientHandler. For a fish,
 * ClientHandler opens FishingMinigameScreen; for anything else, it sends the server a success
 * packet at once, so no game is played.
 */
package net.fentevan.fishing_plus.network.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.fentevan.fishing_plus.client.gui.FishingMinigameScreen;
import net.fentevan.fishing_plus.network.ModMessages;

public class OpenFishingMinigameS2CPacket {
    private final int difficulty;
    private final ResourceLocation fishResourceLocation;
    private final boolean isFish;
    private final int size;
    private final int weight;
    private final int totalCaught;
    private final int recordSize;
    private final int recordWeight;

    public OpenFishingMinigameS2CPacket(int difficulty, ResourceLocation fishResourceLocation, boolean isFish, int size, int weight, int totalCaught, int recordSize, int recordWeight) {
        this.difficulty = difficulty;
        this.fishResourceLocation = fishResourceLocation;
        this.isFish = isFish;
        this.size = size;
        this.weight = weight;
        this.totalCaught = totalCaught;
        this.recordSize = recordSize;
        this.recordWeight = recordWeight;
    }

    /**
     * Read order must match toBytes exactly: an int, a resource location, a boolean, then five
     * ints.
     */
    public OpenFishingMinigameS2CPacket(FriendlyByteBuf buf) {
        this.difficulty = buf.readInt();
        this.fishResourceLocation = buf.m_130281_();
        this.isFish = buf.readBoolean();
        this.size = buf.readInt();
        this.weight = buf.readInt();
        this.totalCaught = buf.readInt();
        this.recordSize = buf.readInt();
        this.recordWeight = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(difficulty);
        buf.m_130085_(fishResourceLocation);
        buf.writeBoolean(isFish);
        buf.writeInt(size);
        buf.writeInt(weight);
        buf.writeInt(totalCaught);
        buf.writeInt(recordSize);
        buf.writeInt(recordWeight);
    }

    /**
     * The work is queued to the main thread, and on the client it goes to ClientHandler through a
     * nested lambda. That keeps client-only types out of this method's own body. Returning true
     * marks the packet as handled.
     */
    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                ClientHandler.handlePacket(this);
            });
        });
        return true;
    }

    /**
     * Minecraft and FishingMinigameScreen are referenced only inside this client-only class, so a
     * server never touches them through handle.
     */
    @OnlyIn(Dist.CLIENT)
    private static class ClientHandler {
        static void handlePacket(OpenFishingMinigameS2CPacket packet) {
            Minecraft.m_91087_().execute(() -> {
                if (packet.isFish) { // Only open the minigame if it's a fish
                    // If the registry lookup gives null for the sent id, the stack falls back to
                    // Items.f_42526_, so the screen still opens.
                    Item caughtFishItem = ForgeRegistries.ITEMS.getValue(packet.fishResourceLocation);
                    if (caughtFishItem == null) caughtFishItem = Items.f_42526_; // Fallback

                    ItemStack caughtStack = new ItemStack(caughtFishItem);
                    // Size and weight are written into the stack's tag under "FishSize" and
                    // "FishWeight", and they are also passed to the screen as plain arguments.
                    CompoundTag nbt = caughtStack.m_41784_();
                    nbt.m_128405_("FishSize", packet.size);
                    nbt.m_128405_("FishWeight", packet.weight);

                    // In this branch packet.isFish is always true, so the screen always receives
                    // true for that argument.
                    FishingMinigameScreen screen = new FishingMinigameScreen(caughtStack, packet.difficulty, -1,
                            packet.isFish, packet.size, packet.weight, packet.totalCaught,
                            packet.recordSize, packet.recordWeight);

                    Minecraft.m_91087_().m_91152_(screen);
                } else { // Not a fish: land it at once, as a won game
                    // The true flag reports a won game to the server without the client playing
                    // the minigame.
                    ModMessages.sendToServer(new FishingSuccessC2SPacket(true));
                }
            });
        }
    }
}
