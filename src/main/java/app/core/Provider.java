/*
 * Unlike Lazy, it promises nothing about get() returning the same object.
 */
package app.core;

/** Hands out an object of the graph. */
public interface Provider<T> {
    T get();
}
