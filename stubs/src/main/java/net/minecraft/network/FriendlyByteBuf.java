// Stand-in for Minecraft 1.20.1.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Values are queued as tagged objects rather than encoded as bytes, so each read must match the
 * kind of the next write or it throws. Minecraft reads raw bytes without such a check.
 */
public class FriendlyByteBuf {
    private record Entry(String kind, Object value) {}

    private final Deque<Entry> entries = new ArrayDeque<>();

    private FriendlyByteBuf write(String kind, Object value) {
        entries.add(new Entry(kind, value));
        return this;
    }

    private Object read(String kind) {
        Entry entry = entries.poll();
        if (!entry.kind.equals(kind)) throw new IllegalStateException("Read " + kind + " where " + entry.kind + " was written");
        return entry.value;
    }

    public FriendlyByteBuf writeInt(int value) { return write("int", value); }

    public int readInt() { return (Integer) read("int"); }

    public FriendlyByteBuf writeBoolean(boolean value) { return write("boolean", value); }

    public boolean readBoolean() { return (Boolean) read("boolean"); }

    public FriendlyByteBuf m_130130_(int value) { return write("varint", value); }

    public int m_130242_() { return (Integer) read("varint"); }

    public FriendlyByteBuf m_130085_(ResourceLocation location) { return write("id", location); }

    public ResourceLocation m_130281_() { return (ResourceLocation) read("id"); }

    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }

    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    public FriendlyByteBuf m_130055_(ItemStack stack) {
        CompoundTag nbt = new CompoundTag();
        nbt.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())));
        nbt.m_128405_("Count", stack.m_41613_());
        if (stack.m_41782_()) nbt.m_128365_("tag", stack.m_41783_());
        return write("item", nbt);
    }

    public ItemStack m_130267_() { return ItemStack.m_41712_((CompoundTag) read("item")); }
}
