// Stand-in for Minecraft 1.20.1.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(String folder, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<ResourceLocation>> CACHE = new ConcurrentHashMap<>();

    public boolean contains(ResourceLocation id) { return CACHE.computeIfAbsent(this, TagKey::members).contains(id); }

    /**
     * Members are read once from tag files on the classpath and cached. Unlike Minecraft, entries
     * naming other tags or given as objects are not resolved, and replace is ignored.
     */
    private static Set<ResourceLocation> members(TagKey<?> tag) {
        Set<ResourceLocation> members = new HashSet<>();
        String file = "data/" + tag.location.m_135827_() + "/tags/" + tag.folder + "/" + tag.location.m_135815_() + ".json";
        try {
            Enumeration<URL> urls = Thread.currentThread().getContextClassLoader().getResources(file);
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    for (JsonElement value : JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("values")) members.add(new ResourceLocation(value.getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return members;
    }
}
