// Stand-in for Minecraft 1.20.1.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

/** A tag of one registry; its members come from the data packs on the class path (data/ns/tags/folder/path.json, all merged). */
public record TagKey<T>(String folder, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<ResourceLocation>> CACHE = new ConcurrentHashMap<>();

    public boolean contains(ResourceLocation id) {
        return id != null && CACHE.computeIfAbsent(this, key -> members(new HashSet<>())).contains(id);
    }

    public Set<ResourceLocation> members(Set<TagKey<T>> seen) {
        if (!seen.add(this)) return Collections.emptySet();
        Set<ResourceLocation> members = new HashSet<>();
        String file = "data/" + location.m_135827_() + "/tags/" + folder + "/" + location.m_135815_() + ".json";
        try {
            Enumeration<URL> urls = Thread.currentThread().getContextClassLoader().getResources(file);
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    JsonObject json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                    for (JsonElement value : json.getAsJsonArray("values")) {
                        String name = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                        if (name.startsWith("#")) members.addAll(new TagKey<T>(folder, new ResourceLocation(name.substring(1))).members(seen));
                        else members.add(new ResourceLocation(name));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return members;
    }
}
