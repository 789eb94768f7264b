/*
 * Reads the app's own version code from PackageManager on first use and keeps it for later calls.
 */
package app.extractor;

import android.content.Context;
import android.content.pm.PackageManager;

import app.util.Logger;

public final class PackageStateCache {
    public static final Logger logger = new Logger("PackageStateCache");
    /**
     * A value of -1 means the code has not been read yet. A failed lookup leaves it at -1, so the
     * next call tries again.
     */
    public int cachedVersionCode = -1;
    public final Context context;

    public PackageStateCache(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls run the lookup one at a time and then share the
     * stored value.
     */
    public final synchronized int getVersionCode() {
        if (this.cachedVersionCode == -1) {
            try {
                String packageName = this.context.getPackageName();
                this.cachedVersionCode = this.context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                logger.log(6, "The current version of the app could not be retrieved", new Object[0]);
            }
        }
        // Returns -1 if the package lookup failed.
        return this.cachedVersionCode;
    }
}
