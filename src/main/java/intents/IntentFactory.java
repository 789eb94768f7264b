/*
 * Static helper that builds a new Intent for an action with a single string extra attached.
 */
package intents;

import android.content.Intent;

public final class IntentFactory {

    /** An intent for the given action carrying one string extra. */
    public static Intent create(String action, String extraName, String extraValue) {
        Intent intent = new Intent(action);
        intent.putExtra(extraName, extraValue);
        return intent;
    }
}
