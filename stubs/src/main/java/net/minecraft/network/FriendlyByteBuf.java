// Stand-in for Minecraft 1.20.1.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** A packet's bytes, kept as the queue of values written; reading a value of another kind than was written fails. */
public class FriendlyByteBuf {
    private record Entry(String kind, Object value) {}

    private final Deque<Entry> entries = new ArrayDeque<>();

    private FriendlyByteBuf write(String kind, Object value) {
        entries.add(new Entry(kind, value));
        return this;
    }

    private Object read(String kind) {
        Entry entry = entries.poll();
        if (entry == null) throw new IndexOutOfBoundsException("Reading " + kind + " past the end of the buffer");
        if (!entry.kind.equals(kind)) throw new IllegalStateException("Read " + kind + " where " + entry.kind + " was written");
        return entry.value;
    }

    public int readableBytes() { return entries.size(); }

    public FriendlyByteBuf writeInt(int value) { return write("int", value); }

    public int readInt() { return (Integer) read("int"); }

    public FriendlyByteBuf writeBoolean(boolean value) { return write("boolean", value); }

    public boolean readBoolean() { return (Boolean) read("boolean"); }

    public FriendlyByteBuf m_130130_(int value) { return write("varint", value); }

    public int m_130242_() { return (Integer) read("varint"); }

    public FriendlyByteBuf m_130070_(String value) { return write("utf", value); }

    public String m_130277_() { return (String) read("utf"); }

    public FriendlyByteBuf m_130085_(ResourceLocation location) { return m_130070_(location.toString()); }

    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }

    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }

    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    public FriendlyByteBuf m_130079_(CompoundTag nbt) { return write("nbt", nbt == null ? null : nbt.m_6426_()); }

    public CompoundTag m_130260_() {
        CompoundTag nbt = (CompoundTag) read("nbt");
        return nbt == null ? null : nbt.m_6426_();
    }

    /** Items pass as Forge sends them: item, count and share tag; capability data stays behind. */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        if (stack.m_41619_()) return writeBoolean(false);
        CompoundTag nbt = new CompoundTag();
        nbt.m_128359_("id", String.valueOf(net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(stack.m_41720_())));
        nbt.m_128405_("Count", stack.m_41613_());
        if (stack.m_41782_()) nbt.m_128365_("tag", stack.m_41783_());
        return writeBoolean(true).m_130079_(nbt);
    }

    public ItemStack m_130267_() { return readBoolean() ? ItemStack.m_41712_(m_130260_()) : ItemStack.f_41583_; }
}
