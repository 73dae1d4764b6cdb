// Stand-in for Forge 47.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ItemModelBuilder {
    private final ResourceLocation parent;
    private final Map<String, String> textures = new LinkedHashMap<>();

    public ItemModelBuilder(ResourceLocation parent) { this.parent = parent; }

    public ItemModelBuilder texture(String key, ResourceLocation texture) {
        // No existence check here; Forge rejects textures that no known pack holds.
        textures.put(key, texture.toString());
        return this;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("parent", parent.toString());
        JsonObject texturesJson = new JsonObject();
        textures.forEach(texturesJson::addProperty);
        json.add("textures", texturesJson);
        return json;
    }
}
