/*
 * Generates four advancement definitions in the fishing_plus namespace during data generation.
 * Each one uses a fresh builder that gets an icon stack, title and description translation keys, a
 * frame type and one named criterion, and is then saved through the saver under its own id. The
 * Advancement returned by each save is passed into the next builder, so they have to be built in
 * this order: root, first fish, craft fish bag, catch all fish.
 */
package net.fentevan.fishing_plus.datagen;

import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.FrameType;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.ForgeAdvancementProvider;
import net.fentevan.fishing_plus.advancements.triggers.CatchAllFishTrigger;
import net.fentevan.fishing_plus.advancements.triggers.CraftedFishBagTrigger;
import net.fentevan.fishing_plus.advancements.triggers.FirstFishCaughtTrigger;
import net.fentevan.fishing_plus.item.ModItems;

public class ModAdvancementProvider implements ForgeAdvancementProvider.AdvancementGenerator {
    @Override
    public void generate(HolderLookup.Provider registries, Consumer<Advancement> saver, ExistingFileHelper existingFileHelper) {
        // Only the root gives a background texture, and it passes false for the three trailing
        // flags where every later entry passes true, true, false.
        Advancement rootAdvancement = Advancement.Builder.m_138353_()
                .m_138362_(new ItemStack(ModItems.FISH_BOOK.get()), Component.m_237115_("advancements.fishing_plus.root.title"), Component.m_237115_("advancements.fishing_plus.root.description"), new ResourceLocation("minecraft:textures/gui/advancements/backgrounds/stone.png"), FrameType.TASK, false, false, false)
                .m_138386_("has_book", InventoryChangeTrigger.TriggerInstance.m_43199_(new ItemLike[]{ModItems.FISH_BOOK.get()}))
                .save(saver, new ResourceLocation("fishing_plus", "fishing_plus/root"), existingFileHelper);

        // This entry and the two after it use the mod's own trigger instances, so whether they
        // complete depends on when those triggers fire.
        Advancement firstFish = Advancement.Builder.m_138353_()
                .m_138398_(rootAdvancement)
                .m_138362_(new ItemStack(ModItems.FISH_BAG.get()), Component.m_237115_("advancements.fishing_plus.first_fish.title"), Component.m_237115_("advancements.fishing_plus.first_fish.description"), null, FrameType.TASK, true, true, false)
                .m_138386_("first_fish_caught", FirstFishCaughtTrigger.TriggerInstance.firstFishCaught())
                .save(saver, new ResourceLocation("fishing_plus", "fishing_plus/first_fish"), existingFileHelper);

        Advancement craftFishBag = Advancement.Builder.m_138353_()
                .m_138398_(firstFish)
                .m_138362_(new ItemStack(ModItems.FISH_BAG.get()), Component.m_237115_("advancements.fishing_plus.craft_fish_bag.title"), Component.m_237115_("advancements.fishing_plus.craft_fish_bag.description"), null, FrameType.TASK, true, true, false)
                .m_138386_("crafted_fish_bag", CraftedFishBagTrigger.TriggerInstance.craftedFishBag())
                .save(saver, new ResourceLocation("fishing_plus", "fishing_plus/craft_fish_bag"), existingFileHelper);

        // The last entry is not kept in a variable because nothing follows it, and it alone uses
        // the CHALLENGE frame instead of TASK.
        Advancement.Builder.m_138353_()
                .m_138398_(craftFishBag)
                .m_138362_(new ItemStack(ModItems.FISH_BOOK.get()), Component.m_237115_("advancements.fishing_plus.catch_all_fish.title"), Component.m_237115_("advancements.fishing_plus.catch_all_fish.description"), null, FrameType.CHALLENGE, true, true, false)
                .m_138386_("catch_all_fish", CatchAllFishTrigger.TriggerInstance.caughtAllFish())
                .save(saver, new ResourceLocation("fishing_plus", "fishing_plus/catch_all_fish"), existingFileHelper);
    }
}
