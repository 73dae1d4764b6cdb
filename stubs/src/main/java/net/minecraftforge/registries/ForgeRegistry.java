// Stand-in for Forge 47.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name) { this.name = name; }

    public ResourceLocation getRegistryName() { return name; }

    public synchronized void register(ResourceLocation key, V value) {
        if (values.containsKey(key)) throw new IllegalStateException("Duplicate registration " + key + " in " + name);
        values.put(key, value);
        keys.put(value, key);
    }

    public Collection<V> getValues() { return Collections.unmodifiableCollection(values.values()); }

    public ResourceLocation getKey(V value) { return keys.get(value); }

    public V getValue(ResourceLocation key) { return values.get(key); }

    public boolean containsKey(ResourceLocation key) { return values.containsKey(key); }
}
