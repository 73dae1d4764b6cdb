/*
 * Generates item model files for the mod's items during data generation: registerModels passes
 * five items to simpleItem, which writes a model whose parent is item/generated and whose layer0
 * texture is the item texture of the same name. Two other helpers build block-textured item models
 * and button inventory models.
 */
package net.fentevan.fishing_plus.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.model.generators.ItemModelBuilder;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.fentevan.fishing_plus.item.ModItems;

public class ModItemModelProvider extends ItemModelProvider {
    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        // The "fishing_plus" id sets the namespace that the generated models are written under.
        super(output, "fishing_plus", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        // Each listed item needs a texture at fishing_plus:item/<name>, because texture() checks
        // that it exists through ExistingFileHelper.
        this.simpleItem(ModItems.FISH_BAG);
        this.simpleItem(ModItems.FISH_BAG_UPGRADE);
        this.simpleItem(ModItems.FISH_BOOK);
        this.simpleItem(ModItems.FISH_CRATE);
        this.simpleItem(ModItems.FISH_CRATE_EMPTY);
    }

    /**
     * Like simpleItem, but layer0 points into the block folder, so an id whose m_135815_ value is
     * x uses fishing_plus:block/x.
     */
    private ItemModelBuilder saplingItem(RegistryObject<Block> item) {
        return withExistingParent(item.getId().m_135815_(),
                new ResourceLocation("item/generated")).texture("layer0",
                new ResourceLocation("fishing_plus", "block/" + item.getId().m_135815_()));
    }

    /**
     * The model is named after block, but its texture slot uses baseBlock's texture, so the
     * button's inventory model shows the block it is made from.
     */
    public void buttonItem(RegistryObject<Block> block, RegistryObject<Block> baseBlock) {
        withExistingParent(ForgeRegistries.BLOCKS.getKey(block.get()).m_135815_(),
                mcLoc("block/button_inventory"))
                .texture("texture",
                        new ResourceLocation("fishing_plus", "block/" + ForgeRegistries.BLOCKS.getKey(baseBlock.get()).m_135815_()));
    }

    /**
     * The model file name and the texture name come from the same m_135815_ value, so they always
     * match.
     */
    private ItemModelBuilder simpleItem(RegistryObject<Item> item) {
        return withExistingParent(item.getId().m_135815_(),
                new ResourceLocation("item/generated")).texture("layer0",
                new ResourceLocation("fishing_plus", "item/" + item.getId().m_135815_()));
    }
}
