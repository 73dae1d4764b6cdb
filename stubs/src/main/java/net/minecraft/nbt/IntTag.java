// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
    public byte getId() { return 3; }

    public Tag m_6426_() { return this; }

    @Override public String toString() { return Integer.toString(value); }
}
