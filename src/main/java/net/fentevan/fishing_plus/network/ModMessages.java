/*
 * Sets up the mod's single network channel and sends packets on it. register, run once during
 * common setup, builds the channel and then gives each of four packet classes an id, a buffer
 * constructor as decoder, toBytes as encoder and handle as a main-thread handler. sendToServer and
 * sendToPlayer need register to have run first, because INSTANCE is null until then; sendToPlayer
 * targets one connected player only.
 */
package net.fentevan.fishing_plus.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.fentevan.fishing_plus.network.packet.FishBagActionC2SPacket;
import net.fentevan.fishing_plus.network.packet.FishingSuccessC2SPacket;
import net.fentevan.fishing_plus.network.packet.OpenFishCaughtScreenS2CPacket;
import net.fentevan.fishing_plus.network.packet.OpenFishingMinigameS2CPacket;

public class ModMessages {
    private static final String PROTOCOL_VERSION = "1.0";
    private static SimpleChannel INSTANCE;

    private static int packetId = 0;
    /**
     * Ids count up from 0 in call order, so the order of the messageBuilder calls below fixes each
     * packet's id (FishingSuccessC2SPacket 0 through OpenFishCaughtScreenS2CPacket 3), and client
     * and server must register them in the same order.
     */
    private static int id() {
        return packetId++;
    }

    public static void register() {
        // The version supplier and both accept checks use the same string, so a peer with another
        // version, or one without this channel at all, is refused.
        SimpleChannel net = NetworkRegistry.newSimpleChannel(new ResourceLocation("fishing_plus", "messages"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
        INSTANCE = net;

        net.messageBuilder(FishingSuccessC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER).decoder(FishingSuccessC2SPacket::new)
                .encoder(FishingSuccessC2SPacket::toBytes).consumerMainThread(FishingSuccessC2SPacket::handle).add();
        net.messageBuilder(FishBagActionC2SPacket.class, id(), NetworkDirection.PLAY_TO_SERVER).decoder(FishBagActionC2SPacket::new)
                .encoder(FishBagActionC2SPacket::toBytes).consumerMainThread(FishBagActionC2SPacket::handle).add();
        net.messageBuilder(OpenFishingMinigameS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(OpenFishingMinigameS2CPacket::new)
                .encoder(OpenFishingMinigameS2CPacket::toBytes).consumerMainThread(OpenFishingMinigameS2CPacket::handle).add();
        net.messageBuilder(OpenFishCaughtScreenS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(OpenFishCaughtScreenS2CPacket::new)
                .encoder(OpenFishCaughtScreenS2CPacket::toBytes).consumerMainThread(OpenFishCaughtScreenS2CPacket::handle).add();
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
