// Stand-in for Minecraft 1.20.1.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;

    protected NonNullList(List<E> list) { this.list = list; }

    public static <E> NonNullList<E> m_122779_() { return new NonNullList<>(new ArrayList<>()); }

    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> m_122780_(int size, E defaultValue) {
        Object[] values = new Object[size];
        Arrays.fill(values, defaultValue);
        return new NonNullList<>(Arrays.asList((E[]) values));
    }

    @Override public E get(int index) { return list.get(index); }

    /**
     * Accepts null, unlike Minecraft's list, which rejects null in set and add.
     */
    @Override public E set(int index, E value) { return list.set(index, value); }

    @Override public void add(int index, E value) { list.add(index, value); }

    @Override public int size() { return list.size(); }
}
