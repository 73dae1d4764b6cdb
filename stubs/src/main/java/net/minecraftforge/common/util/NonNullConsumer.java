// Stand-in for Forge 47: plain, written for fishing_plus to run against.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullConsumer<T> {
    void accept(T t);
}
