/*
 * Returns a new, empty store on each get(); sharing one needs a caching wrapper.
 */
package app.extractor;

import app.internal.Factory;

public enum ProgressStoreFactory implements Factory<ProgressStore> {
    INSTANCE;

    @Override
    public ProgressStore get() {
        return new ProgressStore();
    }
}
