package app.internal;

import app.core.Provider;

/** A provider of the service graph. */
public interface Factory<T> extends Provider<T> {
}
