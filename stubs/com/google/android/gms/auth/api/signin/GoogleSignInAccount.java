// Stand-in for Google Play services' sign-in account (the sign-in service is not here): the
// account as the store keeps it, read back from its JSON.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignInAccount {
    public final String id;
    public final String email;
    public final String displayName;

    private GoogleSignInAccount(String id, String email, String displayName) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
    }

    /** Reads an account from its stored JSON; the id is required. */
    public static GoogleSignInAccount w(String json) throws JSONException {
        JSONObject account = new JSONObject(json);
        return new GoogleSignInAccount(account.getString("id"), account.optString("email", null),
                account.optString("displayName", null));
    }
}
