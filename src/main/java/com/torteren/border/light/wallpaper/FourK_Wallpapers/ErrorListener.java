/*
 * A Volley error listener whose callback does nothing, so request failures pass silently.
 */
package com.torteren.border.light.wallpaper.FourK_Wallpapers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
