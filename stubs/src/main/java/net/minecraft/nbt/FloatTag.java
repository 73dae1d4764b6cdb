// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

public record FloatTag(float value) implements Tag {
    public byte getId() { return 5; }

    public Tag m_6426_() { return this; }

    @Override public String toString() { return value + "f"; }
}
