// Stand-in for Firebase Remote Config, whose server is not reachable here: the fetch completes
// unsuccessfully, and every value reads as empty, so the app keeps its own defaults.
package com.google.firebase.remoteconfig;

import tasks.PendingResult;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public PendingResult<Boolean> fetchAndActivate() {
        return new PendingResult<>(false, false);
    }

    public String getValue(String key) {
        return "";
    }
}
