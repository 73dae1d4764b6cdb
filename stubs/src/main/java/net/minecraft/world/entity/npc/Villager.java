// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.npc;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    private final VillagerProfession profession;
    private final int villagerLevel;
    private MerchantOffers offers;

    public Villager(Level level, VillagerProfession profession, int villagerLevel) {
        super(level);
        this.profession = profession;
        this.villagerLevel = villagerLevel;
    }

    public MerchantOffers m_6616_() {
        if (offers == null) {
            offers = new MerchantOffers();
            var trades = VillagerTrades.f_35627_.get(profession);
            for (int level = 1; level <= villagerLevel; level++) {
                // Every listing for each level up to the villager's is used here, while Minecraft
                // picks two at random per level.
                for (VillagerTrades.ItemListing listing : trades.get(level)) {
                    MerchantOffer offer = listing.m_213663_(this, m_217043_());
                    if (offer != null) offers.add(offer);
                }
            }
        }
        return offers;
    }

    @Override
    protected void m_7380_(CompoundTag nbt) { nbt.m_128365_("Offers", m_6616_().m_45388_()); }

    @Override
    protected void m_7378_(CompoundTag nbt) {
        if (nbt.m_128441_("Offers")) offers = new MerchantOffers(nbt.m_128469_("Offers"));
    }
}
