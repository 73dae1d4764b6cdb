// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class MerchantOffers extends ArrayList<MerchantOffer> {
    public MerchantOffers() {
    }

    public MerchantOffers(CompoundTag nbt) {
        ListTag recipes = nbt.m_128437_("Recipes", 10);
        for (int i = 0; i < recipes.size(); i++) add(new MerchantOffer(recipes.m_128728_(i)));
    }

    public CompoundTag m_45388_() {
        ListTag recipes = new ListTag();
        for (MerchantOffer offer : this) recipes.add(offer.m_45384_());
        CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("Recipes", recipes);
        return nbt;
    }
}
