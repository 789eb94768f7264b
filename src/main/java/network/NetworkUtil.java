/*
 * Reports the kind of connection from the connectivity service's active network as a small int
 * code, so callers can branch on it without handling the platform's network types.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

    /** 0 when there is no active connection, 1 on Wi-Fi, 2 on a mobile network, 3 otherwise. */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A missing active network and one that exists but is not yet connected both count as
        // offline.
        if (network == null || !network.isConnected()) {
            return 0;
        }
        if (network.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Any other connected type, such as ethernet, gives 3.
        return network.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }
}
