// Stand-in for Forge 47.
package net.minecraftforge.common.util;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final NonNullSupplier<T> supplier;
    private T resolved;

    private LazyOptional(NonNullSupplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) { return new LazyOptional<>(supplier); }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    private T getValue() {
        // A null from the supplier is retried on the next call; Forge throws
        // IllegalStateException.
        if (resolved == null && supplier != null) resolved = supplier.get();
        return resolved;
    }

    public boolean isPresent() { return getValue() != null; }

    public void ifPresent(NonNullConsumer<? super T> consumer) {
        T value = getValue();
        if (value != null) consumer.accept(value);
    }

    public <U> LazyOptional<U> map(NonNullFunction<? super T, ? extends U> mapper) {
        T value = getValue();
        if (value == null) return empty();
        // The mapper runs at once here; Forge runs it lazily.
        U result = mapper.apply(value);
        return LazyOptional.of(() -> result);
    }

    public T orElse(T other) {
        T value = getValue();
        return value != null ? value : other;
    }

    public <X extends Throwable> T orElseThrow(NonNullSupplier<? extends X> exception) throws X {
        T value = getValue();
        if (value != null) return value;
        throw exception.get();
    }
}
