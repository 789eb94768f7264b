/*
 * Thin wrapper over android.util.Log: log formats with Locale.US so numbers read the same on every
 * device, and error logs the throwable with its stack trace.
 */
package app.util;

import android.util.Log;

import java.util.Locale;

/** Writes a component's messages to the system log under its tag. */
public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void log(int priority, String format, Object[] args) {
        Log.println(priority, tag, String.format(Locale.US, format, args));
    }

    public void error(Throwable error, String message) {
        Log.e(tag, message, error);
    }
}
