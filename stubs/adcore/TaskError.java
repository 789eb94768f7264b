// Stand-in for the Google Mobile Ads SDK: the error of a failed ad load.
package adcore;

public final class TaskError {
    /** The SDK's code for a request that got no ad. */
    public static final int NO_FILL = 3;

    public final int code;
    public final String message;

    public TaskError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    static TaskError noFill() {
        return new TaskError(NO_FILL, "No fill.");
    }
}
