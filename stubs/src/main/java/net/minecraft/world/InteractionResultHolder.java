// Stand-in for Minecraft 1.20.1.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final T object;

    private InteractionResultHolder(T object) { this.object = object; }

    public T m_19095_() { return object; }

    public static <T> InteractionResultHolder<T> m_19090_(T object) { return new InteractionResultHolder<>(object); }

    /**
     * Ignores clientSide and keeps no result kind, while Minecraft picks the kind by side.
     */
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) { return m_19090_(object); }
}
