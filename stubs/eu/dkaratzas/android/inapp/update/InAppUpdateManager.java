// Stand-in for the InAppUpdateManager library (eu.dkaratzas, not served here) over the Play
// Store's in-app update service, which is not on this machine: its check finds no update, so
// nothing is downloaded and no "update downloaded" snackbar ever shows.
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;

public class InAppUpdateManager {
    /** The one shared instance, created by the first screen that asks. */
    public static InAppUpdateManager instance;
    public boolean resumeUpdates;
    public int mode;
    public String snackBarMessage;
    public String snackBarAction;
    /**
     * Nothing here ever calls this handler, whereas the library reports each check's status to it.
     */
    public InAppUpdateHandler handler;

    public InAppUpdateManager(Activity activity) {
    }

    /** Asks the store for an update; the store here has none. */
    public void checkForAppUpdate() {
    }

    /** Implemented by the screen that hosts the update check. */
    public interface InAppUpdateHandler {
    }
}
