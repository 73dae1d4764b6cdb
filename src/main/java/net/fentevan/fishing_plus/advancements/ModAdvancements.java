/*
 * Holds the ids of three custom advancement criteria and the trigger objects built for them. Each
 * trigger field stays null until register() runs, so it must be called before any trigger is
 * fired.
 */
package net.fentevan.fishing_plus.advancements;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.resources.ResourceLocation;
import net.fentevan.fishing_plus.advancements.triggers.CatchAllFishTrigger;
import net.fentevan.fishing_plus.advancements.triggers.CraftedFishBagTrigger;
import net.fentevan.fishing_plus.advancements.triggers.FirstFishCaughtTrigger;

public class ModAdvancements {

    /**
     * CatchAllFishTrigger returns this id as its own and passes it to every TriggerInstance it
     * builds, so the id and the trigger must stay in step.
     */
    public static final ResourceLocation CATCH_ALL_FISH_ID = new ResourceLocation("fishing_plus", "catch_all_fish");
    public static final ResourceLocation CRAFTED_FISH_BAG_ID = new ResourceLocation("fishing_plus", "crafted_fish_bag");
    public static final ResourceLocation FIRST_FISH_CAUGHT_ID = new ResourceLocation("fishing_plus", "first_fish_caught");

    public static CatchAllFishTrigger CATCH_ALL_FISH;
    public static CraftedFishBagTrigger CRAFTED_FISH_BAG;
    public static FirstFishCaughtTrigger FIRST_FISH_CAUGHT;

    /**
     * Hands each new trigger to CriteriaTriggers and keeps the instance that comes back in the
     * matching static field.
     */
    public static void register() {
        CATCH_ALL_FISH = CriteriaTriggers.m_10595_(new CatchAllFishTrigger());
        CRAFTED_FISH_BAG = CriteriaTriggers.m_10595_(new CraftedFishBagTrigger());
        FIRST_FISH_CAUGHT = CriteriaTriggers.m_10595_(new FirstFishCaughtTrigger());
    }
}
