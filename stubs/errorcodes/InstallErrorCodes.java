// Stand-in for the Play Core library's table of install error codes: the name of each public
// InstallErrorCode constant and the anchor of its reference page.
package errorcodes;

import java.util.HashMap;
import java.util.Map;

public final class InstallErrorCodes {
    public static final Map<Integer, String> names = new HashMap<>();
    public static final Map<Integer, String> links = new HashMap<>();

    static {
        add(-2, "ERROR_UNKNOWN");
        add(-3, "ERROR_API_NOT_AVAILABLE");
        add(-4, "ERROR_INVALID_REQUEST");
        add(-5, "ERROR_INSTALL_UNAVAILABLE");
        add(-6, "ERROR_INSTALL_NOT_ALLOWED");
        add(-7, "ERROR_DOWNLOAD_NOT_PRESENT");
        add(-8, "ERROR_INSTALL_IN_PROGRESS");
        add(-9, "ERROR_PLAY_STORE_NOT_FOUND");
        add(-10, "ERROR_APP_NOT_OWNED");
        add(-100, "ERROR_INTERNAL_ERROR");
    }

    private static void add(int code, String name) {
        names.put(code, name);
        links.put(code, name);
    }
}
