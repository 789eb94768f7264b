/*
 * Has one method, get(); each implementation decides when the object is made.
 */
package app.core;

/** An object of the graph made on first use and kept. */
public interface Lazy<T> {
    T get();
}
