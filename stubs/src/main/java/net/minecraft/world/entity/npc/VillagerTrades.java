// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.npc;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.village.VillagerTradesEvent;

public class VillagerTrades {
    public static final Map<VillagerProfession, Int2ObjectMap<ItemListing[]>> f_35627_ = new HashMap<>();

    /** The server's start: each profession's trades per level are built, and VillagerTradesEvent may add to them. */
    public static void buildTrades() {
        // Lists start empty and only one profession is filled here. Minecraft starts from its own
        // trades and fires the event for every profession.
        Int2ObjectMap<List<ItemListing>> lists = new Int2ObjectOpenHashMap<>();
        for (int level = 1; level <= 5; level++) lists.put(level, new ArrayList<>());
        MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(lists, VillagerProfession.f_35591_));
        Int2ObjectMap<ItemListing[]> trades = new Int2ObjectOpenHashMap<>();
        lists.forEach((level, listings) -> trades.put((int) level, listings.toArray(new ItemListing[0])));
        f_35627_.put(VillagerProfession.f_35591_, trades);
    }

    public interface ItemListing {
        MerchantOffer m_213663_(Entity trader, RandomSource random);
    }
}
