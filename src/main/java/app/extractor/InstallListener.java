/*
 * Holds only the package name, which is set once in the constructor and never changed.
 */
package app.extractor;

/** Listens for installs of this app's package, after which its packs are checked again. */
public final class InstallListener {
    public final String packageName;

    public InstallListener(String packageName) {
        this.packageName = packageName;
    }
}
