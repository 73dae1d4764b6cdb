// Stand-in for Forge 47.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    /**
     * A reused key just replaces its value; Forge throws unless overrides are allowed.
     */
    public void register(ResourceLocation key, V value) {
        values.put(key, value);
        keys.put(value, key);
    }

    public Collection<V> getValues() { return values.values(); }

    public ResourceLocation getKey(V value) { return keys.get(value); }

    public V getValue(ResourceLocation key) { return values.get(key); }

    public boolean containsKey(ResourceLocation key) { return values.containsKey(key); }
}
