/*
 * Wraps a Provider in a Lazy whose synchronized get() asks it only once, but a null result is not
 * kept, so the provider is asked again.
 */
package app.core;

public final class Providers {

    /** Asks the provider on first use only, and keeps its object. */
    public static <T> Lazy<T> lazy(Provider<T> provider) {
        return new Lazy<T>() {
            private T value;

            @Override
            public synchronized T get() {
                if (value == null) {
                    value = provider.get();
                }
                return value;
            }
        };
    }
}
