// Stand-in for Crashlytics' report model, as a channel carries it.
package model;

public final class CrashReport {
}
