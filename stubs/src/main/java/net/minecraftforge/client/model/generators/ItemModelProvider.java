// Stand-in for Forge 47.
package net.minecraftforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final Map<ResourceLocation, ItemModelBuilder> generatedModels = new LinkedHashMap<>();

    /**
     * The file helper is ignored, so unlike Forge no parent model is checked for existence.
     */
    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract void registerModels();

    public ItemModelBuilder withExistingParent(String name, ResourceLocation parent) {
        ItemModelBuilder builder = new ItemModelBuilder(parent);
        generatedModels.put(new ResourceLocation(modid, name), builder);
        return builder;
    }

    public ResourceLocation mcLoc(String name) { return new ResourceLocation("minecraft", name); }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        registerModels();
        generatedModels.forEach((id, model) -> DataProvider.saveStable(cache, model.toJson(), output.json("assets", "models/item", id)));
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() { return "Item Models: " + modid; }
}
