/*
 * Holds one immutable reading of an install's progress: status code, error code, bytes downloaded,
 * total bytes and package name, all fixed at construction. The getters implement InstallStateData,
 * and equals, hashCode and toString are built over the same five values, so a snapshot can be
 * compared with any other InstallStateData.
 */
package app.install;

/**
 * Snapshot of an install's status, download progress, error code and package name.
 */
public final class InstallState extends InstallStateData {

    public final int installStatus;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int installErrorCode;
    public final String packageName;

    /**
     * Argument order differs from field order: the error code comes second, before the two byte
     * counts, so callers pass status, error code, downloaded, total, then name.
     */
    public InstallState(int installStatus, int installErrorCode, long bytesDownloaded, long totalBytesToDownload, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        // Rejecting a null name here lets equals, hashCode and toString call methods on
        // packageName without null checks.
        if (packageName == null) {
            throw new NullPointerException("Null packageName");
        }
        this.packageName = packageName;
    }

    @Override
    public long getBytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    public int getInstallErrorCode() {
        return this.installErrorCode;
    }

    @Override
    public int getInstallStatus() {
        return this.installStatus;
    }

    @Override
    public String getPackageName() {
        return this.packageName;
    }

    @Override
    public long getTotalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any InstallStateData qualifies, not only this class, and its values are read through the
        // getters; a null package name on the other side just makes String.equals return false.
        if (o instanceof InstallStateData) {
            InstallStateData state = (InstallStateData) o;
            return this.installStatus == state.getInstallStatus()
                    && this.bytesDownloaded == state.getBytesDownloaded()
                    && this.totalBytesToDownload == state.getTotalBytesToDownload()
                    && this.installErrorCode == state.getInstallErrorCode()
                    && this.packageName.equals(state.getPackageName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int status = this.installStatus;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        // Each long is folded to an int by XOR of its high and low 32 bits, e.g. 4294967297 gives
        // 4294967297 ^ 1 = 4294967296, which casts to 0; the fields are then mixed by repeated
        // multiply by 1000003 and XOR, so equal snapshots hash equally.
        return ((((((status ^ 1000003) * 1000003) ^ ((int) (downloaded ^ (downloaded >>> 32)))) * 1000003)
                ^ ((int) ((total >>> 32) ^ total))) * 1000003 ^ this.installErrorCode) * 1000003
                ^ this.packageName.hashCode();
    }

    @Override
    public String toString() {
        int status = this.installStatus;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        int errorCode = this.installErrorCode;
        String name = this.packageName;
        int length = name.length();
        return new StringBuilder(length + 164)
                .append("InstallState{installStatus=")
                .append(status)
                .append(", bytesDownloaded=")
                .append(downloaded)
                .append(", totalBytesToDownload=")
                .append(total)
                .append(", installErrorCode=")
                .append(errorCode)
                .append(", packageName=")
                .append(name)
                .append("}")
                .toString();
    }
}
