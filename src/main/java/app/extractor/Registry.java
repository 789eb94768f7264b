/*
 * Holds the shared PackStore and ProgressStore together and adds no behaviour of its own.
 */
package app.extractor;

/** The app's view of its asset packs: their sessions and progress. */
public final class Registry {
    public final PackStore store;
    public final ProgressStore progress;

    public Registry(PackStore store, ProgressStore progress) {
        this.store = store;
        this.progress = progress;
    }
}
