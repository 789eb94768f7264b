/*
 * Packs go under files/assetpacks/<versionCode>, so for version code 42 the path is
 * files/assetpacks/42; the path is only computed, and no directory is created.
 */
package app.extractor;

import android.content.Context;

import java.io.File;

/** Where the asset packs of this app version are kept. */
public final class SessionState {
    public final File packsDirectory;

    public SessionState(Context context, PackageStateCache versions) {
        this.packsDirectory = new File(new File(context.getFilesDir(), "assetpacks"), String.valueOf(versions.getVersionCode()));
    }
}
