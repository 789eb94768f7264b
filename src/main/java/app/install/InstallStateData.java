/*
 * All members are abstract getters: byte counts are longs, status and error code are ints, and
 * subclasses supply every value.
 */
package app.install;

/** What an install state tells: its status, download progress, error code and package. */
public abstract class InstallStateData {
    public abstract long getBytesDownloaded();

    public abstract int getInstallErrorCode();

    public abstract int getInstallStatus();

    public abstract String getPackageName();

    public abstract long getTotalBytesToDownload();
}
