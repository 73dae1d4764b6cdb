// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte getId() { return 10; }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
        return copy;
    }

    public Set<String> m_128431_() { return tags.keySet(); }

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }

    public void m_128359_(String key, String value) { tags.put(key, new StringTag(value)); }

    public void m_128405_(String key, int value) { tags.put(key, new IntTag(value)); }

    public void m_128350_(String key, float value) { tags.put(key, new FloatTag(value)); }

    public float m_128457_(String key) { return tags.get(key) instanceof FloatTag f ? f.value() : 0; }

    public void m_128344_(String key, byte value) { tags.put(key, new ByteTag(value)); }

    public void m_128379_(String key, boolean value) { m_128344_(key, (byte) (value ? 1 : 0)); }

    public Tag m_128423_(String key) { return tags.get(key); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    /**
     * Minecraft also lets type 99 match any numeric tag, but here only the exact id matches.
     */
    public boolean m_128425_(String key, int type) { return tags.containsKey(key) && tags.get(key).getId() == type; }

    public int m_128451_(String key) {
        Tag tag = tags.get(key);
        // Only int and byte tags are read here, while Minecraft converts any numeric tag.
        return tag instanceof IntTag i ? i.value() : tag instanceof ByteTag b ? b.value() : 0;
    }

    public boolean m_128471_(String key) { return m_128451_(key) != 0; }

    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.value() : ""; }

    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    /**
     * The element type is ignored here. Minecraft gives an empty list when the stored list holds
     * another type.
     */
    public ListTag m_128437_(String key, int elementType) { return tags.get(key) instanceof ListTag list ? list : new ListTag(); }

    public boolean m_128456_() { return tags.isEmpty(); }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override public int hashCode() { return tags.hashCode(); }

    @Override public String toString() { return tags.toString(); }
}
