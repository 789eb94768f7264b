/*
 * Calling get() before delegate is set throws IllegalStateException; once it is set, every call
 * forwards to the delegate.
 */
package app.internal;

/** Stands in the graph before its provider exists; the delegate is set once, later. */
public final class DelegatingFactory<T> implements Factory<T> {
    public Factory<T> delegate;

    @Override
    public T get() {
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }
}
