/*
 * The constructor is private, so of() is the only way in; the synchronized get() makes one thread
 * build the value while other callers wait.
 */
package app.internal;

import app.core.Provider;

/** Makes the object once, on first use, and hands out that one ever after. */
public final class CachedFactory<T> implements Factory<T> {
    private final Provider<T> source;
    private T value;

    private CachedFactory(Provider<T> source) {
        this.source = source;
    }

    public static <T> Factory<T> of(Provider<T> source) {
        return new CachedFactory<>(source);
    }

    @Override
    public synchronized T get() {
        // A null from the source is not cached, so the source is asked again on the next get().
        if (value == null) {
            value = source.get();
        }
        return value;
    }
}
