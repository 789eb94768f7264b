package app.imageload;

/** Receives the results of an image load. */
public interface LoadCallback {
}
