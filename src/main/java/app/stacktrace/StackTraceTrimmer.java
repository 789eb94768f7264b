/*
 * Implementations take a full trace and return the frames to keep.
 */
package app.stacktrace;

/** Shortens a stack trace that is too long to report. */
public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
