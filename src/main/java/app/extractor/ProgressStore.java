/*
 * Backed by an unsynchronized HashMap, shared by every holder of this store.
 */
package app.extractor;

import java.util.HashMap;
import java.util.Map;

/** The download progress of each pack, by name, from 0 to 1. */
public final class ProgressStore {
    public final Map<String, Double> progress = new HashMap<>();
}
