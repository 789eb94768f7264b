/*
 * Holds what the service calls need: this app's package name, which is sent as appName, the
 * progress store, and two Connection holders, one for calls and one for keep-alive. Each
 * Connection's service stays null until it is bound.
 */
package app.extractor;

import android.content.Context;
import android.os.Bundle;

import app.core.ChunkService;
import app.util.Logger;

/** Talks to the Play Store's asset-pack service for this app over its two bindings. */
public final class SessionManager {
    public static final Logger LOG = new Logger("AssetPackServiceImpl");
    public final String appName;
    public final ProgressStore progress;
    public final Connection connection = new Connection();
    public final Connection keepAliveConnection = new Connection();

    /** A binding to the service; service is null until it is bound. */
    public static final class Connection {
        public ChunkService service;
    }

    public SessionManager(Context context, ProgressStore progress) {
        this.appName = context.getPackageName();
        this.progress = progress;
    }

    /** The options every call sends: the version of the protocol this app speaks. */
    public static Bundle defaultOptions() {
        Bundle options = new Bundle();
        // A new Bundle is built on every call, so a caller that adds keys changes only its own
        // copy.
        options.putInt("playcore_version_code", 11003);
        return options;
    }
}
