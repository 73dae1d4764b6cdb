// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public byte getId() { return 8; }

    public Tag m_6426_() { return this; }

    /**
     * Does not escape the value, unlike Minecraft's SNBT form.
     */
    @Override public String toString() { return "\"" + value + "\""; }
}
