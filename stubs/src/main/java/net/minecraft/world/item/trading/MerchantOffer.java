// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.trading;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack baseCostA;
    private final ItemStack costB;
    private final ItemStack result;
    private final int uses;
    private final int maxUses;
    private final int xp;
    private final float priceMultiplier;

    public MerchantOffer(ItemStack costA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(costA, ItemStack.f_41583_, result, 0, maxUses, xp, priceMultiplier);
    }

    public MerchantOffer(CompoundTag nbt) {
        this(ItemStack.m_41712_(nbt.m_128469_("buy")), ItemStack.m_41712_(nbt.m_128469_("buyB")), ItemStack.m_41712_(nbt.m_128469_("sell")),
                nbt.m_128451_("uses"), nbt.m_128451_("maxUses"), nbt.m_128451_("xp"), nbt.m_128457_("priceMultiplier"));
    }

    private MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int uses, int maxUses, int xp, float priceMultiplier) {
        this.baseCostA = costA;
        this.costB = costB;
        this.result = result;
        this.uses = uses;
        this.maxUses = maxUses;
        this.xp = xp;
        this.priceMultiplier = priceMultiplier;
    }

    public ItemStack m_45358_() {
        // Returns the base cost unchanged, unlike Minecraft, which adjusts it by demand, special
        // price and the multiplier.
        return baseCostA.m_41777_();
    }

    public ItemStack m_45368_() { return result; }

    /**
     * Writes no rewardExp, specialPrice or demand keys, unlike Minecraft, and the NBT constructor
     * above reads none back.
     */
    public CompoundTag m_45384_() {
        CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("buy", baseCostA.m_41739_(new CompoundTag()));
        nbt.m_128365_("sell", result.m_41739_(new CompoundTag()));
        nbt.m_128365_("buyB", costB.m_41739_(new CompoundTag()));
        nbt.m_128405_("uses", uses);
        nbt.m_128405_("maxUses", maxUses);
        nbt.m_128405_("xp", xp);
        nbt.m_128350_("priceMultiplier", priceMultiplier);
        return nbt;
    }

    public boolean m_45355_(ItemStack playerOfferA, ItemStack playerOfferB) {
        return isRequiredItem(playerOfferA, m_45358_()) && playerOfferA.m_41613_() >= m_45358_().m_41613_()
                && isRequiredItem(playerOfferB, costB) && playerOfferB.m_41613_() >= costB.m_41613_();
    }

    private static boolean isRequiredItem(ItemStack offer, ItemStack cost) {
        if (offer.m_41720_() != cost.m_41720_()) return false;
        if (!cost.m_41782_()) return true;
        return offer.m_41782_() && cost.m_41783_().m_128431_().stream()
                .allMatch(key -> cost.m_41783_().m_128423_(key).equals(offer.m_41783_().m_128423_(key)));
    }

    public ItemStack m_45370_() { return result.m_41777_(); }
}
