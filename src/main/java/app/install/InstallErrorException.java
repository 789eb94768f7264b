package app.install;

import errorcodes.InstallErrorCodes;
import errors.BaseException;

/**
 * Thrown for a failed install; the message holds the error code, its name and a link to its reference page.
 */
public final class InstallErrorException extends BaseException {

    public InstallErrorException(int errorCode) {
        // super() must run first, so the message is built before code 0 is rejected. A code
        // missing from either the names or the links table gets an empty description.
        super(String.format("Install Error(%d): %s", messageArgs(errorCode)));
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    private static Object[] messageArgs(int errorCode) {
        return new Object[] {
                errorCode,
                InstallErrorCodes.names.containsKey(errorCode) && InstallErrorCodes.links.containsKey(errorCode)
                        ? InstallErrorCodes.names.get(errorCode)
                        + " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#"
                        + InstallErrorCodes.links.get(errorCode)
                        + ")"
                        : ""
        };
    }
}
