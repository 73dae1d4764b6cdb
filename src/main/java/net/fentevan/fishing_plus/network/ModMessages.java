package net.fentevan.fishing_plus.network;

import java.util.Optional;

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
    private static int id() {
        return packetId++;
    }

    public static void register() {
        SimpleChannel net = NetworkRegistry.newSimpleChannel(new ResourceLocation("fishing_plus", "messages"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
        INSTANCE = net;

        net.registerMessage(id(), FishingSuccessC2SPacket.class, FishingSuccessC2SPacket::toBytes, FishingSuccessC2SPacket::new,
                FishingSuccessC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        net.registerMessage(id(), FishBagActionC2SPacket.class, FishBagActionC2SPacket::toBytes, FishBagActionC2SPacket::new,
                FishBagActionC2SPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        net.registerMessage(id(), OpenFishingMinigameS2CPacket.class, OpenFishingMinigameS2CPacket::toBytes, OpenFishingMinigameS2CPacket::new,
                OpenFishingMinigameS2CPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        net.registerMessage(id(), OpenFishCaughtScreenS2CPacket.class, OpenFishCaughtScreenS2CPacket::toBytes, OpenFishCaughtScreenS2CPacket::new,
                OpenFishCaughtScreenS2CPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
